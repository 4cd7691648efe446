// Stand-in for the loader's item renderer interface (net.minecraftforge.client.IItemRenderer).
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer
{
	/**
	 * Only INVENTORY exists here; Forge also defines ENTITY, EQUIPPED and others.
	 */
	public enum ItemRenderType
	{
		INVENTORY
	}

	public enum ItemRendererHelper
	{
	}

	boolean handleRenderType( ItemStack stack, ItemRenderType type );
	boolean shouldUseRenderHelper( ItemRenderType type, ItemStack stack, ItemRendererHelper helper );
	void renderItem( ItemRenderType type, ItemStack stack, Object... data );
}
