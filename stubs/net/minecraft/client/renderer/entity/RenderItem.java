// Stand-in for the game's item renderer (net.minecraft.client.renderer.entity.RenderItem).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

public class RenderItem
{
	public void func_82406_b( FontRenderer fontRenderer, TextureManager textureManager, ItemStack stack, int x, int y )
	{
		IItemRenderer renderer = MinecraftForgeClient.getItemRenderer( stack, IItemRenderer.ItemRenderType.INVENTORY );
		// Items without a Forge inventory renderer draw nothing here, unlike the game's icon
		// drawing.
		if( renderer != null )
		{
			GL11.glPushMatrix();
			GL11.glTranslatef( x, y, 0.0f );
			renderer.renderItem( IItemRenderer.ItemRenderType.INVENTORY, stack );
			GL11.glPopMatrix();
		}
	}
}
