// Stand-in for the host computer's client turtle proxy (dan200.computercraft.client.proxy.CCTurtleProxyClient).
package dan200.computercraft.client.proxy;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

public class CCTurtleProxyClient
{
	/**
	 * Gives a renderer that handles no render type and draws nothing.
	 */
	public static IItemRenderer getTurtleRenderer()
	{
		return new IItemRenderer()
		{
			@Override
			public boolean handleRenderType( ItemStack stack, ItemRenderType type )
			{
				return false;
			}

			@Override
			public boolean shouldUseRenderHelper( ItemRenderType type, ItemStack stack, ItemRendererHelper helper )
			{
				return false;
			}

			@Override
			public void renderItem( ItemRenderType type, ItemStack stack, Object... data )
			{
			}
		};
	}
}
