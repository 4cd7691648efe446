// Stand-in for the game's custom payload packet (net.minecraft.network.packet.Packet250CustomPayload).
package net.minecraft.network.packet;

public class Packet250CustomPayload extends Packet
{
	public String field_73630_a;
	public byte[] field_73629_c;

	public Packet250CustomPayload( String channel, byte[] data )
	{
		field_73630_a = channel;
		field_73629_c = data;
	}
}
