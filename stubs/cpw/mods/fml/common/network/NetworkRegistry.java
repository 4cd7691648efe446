// Stand-in for the loader's network registry (cpw.mods.fml.common.network.NetworkRegistry).
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public class NetworkRegistry
{
	private static final NetworkRegistry s_instance = new NetworkRegistry();

	public final Map<Object, IGuiHandler> m_guiHandlers = new HashMap<Object, IGuiHandler>();
	public final Map<String, IPacketHandler> m_channels = new HashMap<String, IPacketHandler>();

	public static NetworkRegistry instance()
	{
		return s_instance;
	}

	public void registerGuiHandler( Object mod, IGuiHandler handler )
	{
		m_guiHandlers.put( mod, handler );
	}

	public void registerChannel( IPacketHandler handler, String channel )
	{
		// Here a second handler replaces the first, unlike the loader, which keeps every handler.
		m_channels.put( channel, handler );
	}
}
