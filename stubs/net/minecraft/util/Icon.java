// Stand-in for the game's texture icon (net.minecraft.util.Icon).
package net.minecraft.util;

public interface Icon
{
}
