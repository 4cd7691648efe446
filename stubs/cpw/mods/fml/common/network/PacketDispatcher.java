// Stand-in for the loader's packet dispatcher (cpw.mods.fml.common.network.PacketDispatcher).
package cpw.mods.fml.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketDispatcher
{
	public static void sendPacketToServer( Packet packet )
	{
		Packet250CustomPayload payload = (Packet250CustomPayload)packet;
		IPacketHandler handler = NetworkRegistry.instance().m_channels.get( payload.field_73630_a );
		if( handler != null )
		{
			// Calls the channel's handler directly, not over the network.
			handler.onPacketData( null, payload, Minecraft.func_71410_x().field_71439_g );
		}
	}
}
