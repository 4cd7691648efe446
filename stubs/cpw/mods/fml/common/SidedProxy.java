// Stand-in for the loader's proxy annotation (cpw.mods.fml.common.SidedProxy).
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface SidedProxy
{
	String clientSide();
	String serverSide();
}
