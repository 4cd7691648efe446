// Stand-in for the host computer's turtle access (dan200.computercraft.api.turtle.ITurtleAccess).
package dan200.computercraft.api.turtle;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ChunkCoordinates;

public interface ITurtleAccess
{
	public IInventory getInventory();
	public ChunkCoordinates getPosition();
	public int getSelectedSlot();
	public void setSelectedSlot( int slot );
}
