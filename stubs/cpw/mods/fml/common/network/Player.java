// Stand-in for the loader's network player (cpw.mods.fml.common.network.Player).
package cpw.mods.fml.common.network;

public interface Player
{
}
