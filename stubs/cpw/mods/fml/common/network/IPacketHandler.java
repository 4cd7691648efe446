// Stand-in for the loader's packet handler (cpw.mods.fml.common.network.IPacketHandler).
package cpw.mods.fml.common.network;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public interface IPacketHandler
{
	void onPacketData( INetworkManager manager, Packet250CustomPayload packet, Player player );
}
