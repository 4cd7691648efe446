// Stand-in for the game's font renderer (net.minecraft.client.gui.FontRenderer).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer
{
	public final List<String> m_drawn = new ArrayList<String>();

	public int func_78276_b( String text, int x, int y, int colour )
	{
		m_drawn.add( String.format( "%4d %4d  %s", x + (int)GL11.s_translateX, y + (int)GL11.s_translateY, text ) );
		return x + func_78256_a( text );
	}

	public int func_78256_a( String text )
	{
		// Fixed six units per character, unlike the game's per-glyph widths.
		return text.length() * 6;
	}
}
