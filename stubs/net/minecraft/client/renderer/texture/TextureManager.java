// Stand-in for the game's texture manager (net.minecraft.client.renderer.texture.TextureManager).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	public void func_110577_a( ResourceLocation location )
	{
	}
}
