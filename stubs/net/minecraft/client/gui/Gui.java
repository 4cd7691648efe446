// Stand-in for the game's GUI drawing base class (net.minecraft.client.gui.Gui).
package net.minecraft.client.gui;

public class Gui
{
	public void func_73729_b( int x, int y, int u, int v, int width, int height )
	{
	}
}
