// Stand-in for the game's icon register (net.minecraft.client.renderer.texture.IconRegister).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public interface IconRegister
{
	Icon func_94245_a( String name );
}
