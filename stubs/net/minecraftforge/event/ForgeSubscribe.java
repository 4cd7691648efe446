// Stand-in for the loader's event subscription annotation (net.minecraftforge.event.ForgeSubscribe).
package net.minecraftforge.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface ForgeSubscribe
{
}
