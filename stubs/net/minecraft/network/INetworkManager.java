// Stand-in for the game's network connection (net.minecraft.network.INetworkManager).
package net.minecraft.network;

public interface INetworkManager
{
}
