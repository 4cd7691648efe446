// Stand-in for the loader's reflection helper (cpw.mods.fml.common.ObfuscationReflectionHelper).
package cpw.mods.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper
{
	public static <T, E> void setPrivateValue( Class<? super T> classToAccess, T instance, E value, int fieldIndex )
	{
		try
		{
			Field field = classToAccess.getDeclaredFields()[ fieldIndex ];
			field.setAccessible( true );
			field.set( instance, value );
		}
		catch( IllegalAccessException e )
		{
			// Throws plain RuntimeException, unlike the loader's UnableToAccessFieldException.
			throw new RuntimeException( e );
		}
	}
}
