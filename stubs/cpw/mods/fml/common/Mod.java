// Stand-in for the loader's mod annotation (cpw.mods.fml.common.Mod).
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.RUNTIME )
public @interface Mod
{
	String modid();
	String name();
	String version();

	@Retention( RetentionPolicy.RUNTIME )
	public @interface Instance
	{
		String value();
	}

	@Retention( RetentionPolicy.RUNTIME )
	public @interface EventHandler
	{
	}
}
