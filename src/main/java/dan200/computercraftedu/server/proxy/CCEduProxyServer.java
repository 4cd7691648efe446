/*
 * Server-side proxy: it reuses the common setup, reports that it is not a client and builds no
 * screen.
 */
package dan200.computercraftedu.server.proxy;

import dan200.computercraftedu.shared.proxy.CCEduProxyCommon;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.entity.player.InventoryPlayer;

/**
 * Dedicated server proxy: the common setup, and no screens.
 */
public class CCEduProxyServer extends CCEduProxyCommon
{
	@Override
	public boolean isClient()
	{
		return false;
	}

	@Override
	public Object getTurtleJuniorGUI( InventoryPlayer inventory, TileTurtleJunior turtle )
	{
		// There is no client screen on this side, so the GUI request returns null.
		return null;
	}
}
