/*
 * Declares the proxy contract: two startup stages, a client check, and junior turtle screen
 * creation.
 */
package dan200.computercraftedu.shared.proxy;

import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.entity.player.InventoryPlayer;

public interface ICCEduProxy
{
	// Proxy methods

	void preInit();
	void init();
	boolean isClient();
	Object getTurtleJuniorGUI( InventoryPlayer playerInventory, TileTurtleJunior turtle );
}
