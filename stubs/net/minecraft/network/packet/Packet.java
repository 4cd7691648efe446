// Stand-in for the game's packet base class (net.minecraft.network.packet.Packet).
package net.minecraft.network.packet;

public abstract class Packet
{
}
