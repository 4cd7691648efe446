// Stand-in for the loader's mod annotation (cpw.mods.fml.common.Mod).
package cpw.mods.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME )
@Target( ElementType.TYPE )
public @interface Mod
{
	String modid();
	String name();
	String version();

	@Retention( RetentionPolicy.RUNTIME )
	@Target( ElementType.FIELD )
	public @interface Instance
	{
		String value();
	}

	@Retention( RetentionPolicy.RUNTIME )
	@Target( ElementType.METHOD )
	public @interface EventHandler
	{
	}
}
