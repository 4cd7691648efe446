// Stand-in for the game's resource location (net.minecraft.util.ResourceLocation).
package net.minecraft.util;

public class ResourceLocation
{
	public ResourceLocation( String domain, String path )
	{
	}
}
