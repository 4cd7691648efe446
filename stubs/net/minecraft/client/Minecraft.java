// Stand-in for the game client (net.minecraft.client.Minecraft).
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft
{
	public static Minecraft s_instance;

	public FontRenderer field_71466_p = new FontRenderer();
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	public EntityPlayer field_71439_g;
	public GuiScreen field_71462_r;
	private final TextureManager m_textureManager = new TextureManager();

	public static Minecraft func_71410_x()
	{
		return s_instance;
	}

	public TextureManager func_110434_K()
	{
		return m_textureManager;
	}

	public void func_71373_a( GuiScreen screen )
	{
		field_71462_r = screen;
		if( screen != null )
		{
			// Passes half the window size, where the game scales the screen by its GUI scale
			// setting.
			screen.func_73872_a( this, field_71443_c / 2, field_71440_d / 2 );
		}
	}
}
