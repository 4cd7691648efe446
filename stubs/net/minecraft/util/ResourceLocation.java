// Stand-in for the game's resource location (net.minecraft.util.ResourceLocation).
package net.minecraft.util;

public class ResourceLocation
{
	private final String m_domain;
	private final String m_path;

	public ResourceLocation( String domain, String path )
	{
		m_domain = domain;
		m_path = path;
	}
}
