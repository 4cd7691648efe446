// Stand-in for the game's button (net.minecraft.client.gui.GuiButton).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui
{
	public int field_73741_f;
	private final int m_x;
	private final int m_y;
	private final int m_width;
	private final int m_height;

	public GuiButton( int id, int x, int y, int width, int height, String text )
	{
		field_73741_f = id;
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	public boolean func_73736_c( Minecraft minecraft, int x, int y )
	{
		// No enabled or visible check here, unlike the game's button.
		return x >= m_x && y >= m_y && x < m_x + m_width && y < m_y + m_height;
	}
}
