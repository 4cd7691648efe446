// Stand-in for the loader's language registry (cpw.mods.fml.common.registry.LanguageRegistry).
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry
{
	private static final LanguageRegistry s_instance = new LanguageRegistry();

	public final Map<String, Map<Object, String>> m_names = new HashMap<String, Map<Object, String>>();

	public static LanguageRegistry instance()
	{
		return s_instance;
	}

	public static void addName( Object object, String name )
	{
		s_instance.addNameForObject( object, "en_US", name );
	}

	public void addNameForObject( Object object, String lang, String name )
	{
		if( !m_names.containsKey( lang ) )
		{
			m_names.put( lang, new HashMap<Object, String>() );
		}
		// Keyed by the object itself; the loader stores under the object's translation key
		// instead.
		m_names.get( lang ).put( object, name );
	}

	public String getName( Object object, String lang )
	{
		return m_names.containsKey( lang ) ? m_names.get( lang ).get( object ) : null;
	}
}
