// Stand-in for the loader's client registry (net.minecraftforge.client.MinecraftForgeClient).
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class MinecraftForgeClient
{
	public static final Map<Integer, IItemRenderer> s_renderers = new HashMap<Integer, IItemRenderer>();

	public static void registerItemRenderer( int itemID, IItemRenderer renderer )
	{
		s_renderers.put( itemID, renderer );
	}

	public static IItemRenderer getItemRenderer( ItemStack stack, IItemRenderer.ItemRenderType type )
	{
		IItemRenderer renderer = s_renderers.get( stack.func_77973_b().field_77779_bT );
		return ( renderer != null && renderer.handleRenderType( stack, type ) ) ? renderer : null;
	}
}
