/*
 * Receives custom payload packets, decodes their byte payload with CCEduPacket.parse, and passes
 * the result with the sending player to ComputerCraftEdu.handlePacket.
 */
package dan200.computercraftedu.shared.network;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketHandler implements IPacketHandler
{
    @Override
    public void onPacketData( INetworkManager manager, Packet250CustomPayload packet, Player player )
    {
        // Any exception from parsing or handling is caught and dropped here, so a malformed packet
        // is ignored rather than passed up to the caller.
        try
        {
            CCEduPacket myPacket = CCEduPacket.parse( packet.field_73629_c );
            ComputerCraftEdu.handlePacket( myPacket, player );
        }
        catch( Exception e )
        {
        }
    }
}
