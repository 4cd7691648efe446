// Stand-in for the game's container screen (net.minecraft.client.gui.inventory.GuiContainer).
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class GuiContainer extends GuiScreen
{
	private static final RenderItem s_itemRenderer = new RenderItem();

	public Container field_74193_d;
	protected int field_74194_b = 176;
	protected int field_74195_c = 166;
	protected int field_74198_m;
	protected int field_74197_n;

	public GuiContainer( Container container )
	{
		field_74193_d = container;
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		field_74198_m = ( field_73880_f - field_74194_b ) / 2;
		field_74197_n = ( field_73881_g - field_74195_c ) / 2;
	}

	protected abstract void func_74185_a( float partialTicks, int mouseX, int mouseY );

	@Override
	public void func_73863_a( int mouseX, int mouseY, float partialTicks )
	{
		func_73873_v_();
		// No foreground layer, slot highlight or tooltip is drawn after the background here,
		// unlike the game's screen.
		func_74185_a( partialTicks, mouseX, mouseY );
		for( Slot slot : field_74193_d.field_75151_b )
		{
			ItemStack stack = slot.func_75211_c();
			int x = field_74198_m + slot.field_75223_e;
			int y = field_74197_n + slot.field_75221_f;
			if( stack != null && x < field_73880_f )
			{
				s_itemRenderer.func_82406_b( field_73886_k, field_73882_e.func_110434_K(), stack, x, y );
				if( stack.field_77994_a > 1 )
				{
					String count = Integer.toString( stack.field_77994_a );
					field_73886_k.func_78276_b( count, x + 17 - field_73886_k.func_78256_a( count ), y + 9, 0xffffff );
				}
			}
		}
	}

	@Override
	protected void func_73864_a( int x, int y, int button )
	{
		super.func_73864_a( x, y, button );
		for( int i = 0; i < field_74193_d.field_75151_b.size(); i++ )
		{
			Slot slot = field_74193_d.func_75139_a( i );
			int left = field_74198_m + slot.field_75223_e;
			int top = field_74197_n + slot.field_75221_f;
			if( x >= left && y >= top && x < left + 16 && y < top + 16 )
			{
				// Mode is always 0 here, so shift-clicks are not told apart as the game does.
				field_74193_d.func_75144_a( i, button, 0, field_73882_e.field_71439_g );
				return;
			}
		}
	}
}
