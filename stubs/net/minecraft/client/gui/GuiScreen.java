// Stand-in for the game's screen (net.minecraft.client.gui.GuiScreen).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui
{
	public Minecraft field_73882_e;
	public int field_73880_f;
	public int field_73881_g;
	protected FontRenderer field_73886_k;

	public void func_73872_a( Minecraft minecraft, int width, int height )
	{
		field_73882_e = minecraft;
		field_73886_k = minecraft.field_71466_p;
		field_73880_f = width;
		field_73881_g = height;
		func_73866_w_();
	}

	public void func_73866_w_()
	{
	}

	public void func_73863_a( int mouseX, int mouseY, float partialTicks )
	{
	}

	protected void func_73864_a( int x, int y, int button )
	{
	}

	protected void func_73869_a( char c, int key )
	{
		if( key == Keyboard.KEY_ESCAPE )
		{
			field_73882_e.field_71439_g.func_71053_j();
		}
	}

	public void func_73867_d()
	{
		// Releases are dropped here; the game's screen also passes button releases to its release
		// handler.
		if( Mouse.getEventButtonState() )
		{
			int x = Mouse.getEventX() * field_73880_f / field_73882_e.field_71443_c;
			int y = field_73881_g - Mouse.getEventY() * field_73881_g / field_73882_e.field_71440_d - 1;
			func_73864_a( x, y, Mouse.getEventButton() );
		}
	}

	public void func_73876_c()
	{
	}

	public void func_73873_v_()
	{
	}

	protected void func_73875_a( GuiButton button )
	{
	}
}
