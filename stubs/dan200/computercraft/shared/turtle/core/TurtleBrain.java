// Stand-in for the host computer's turtle brain (dan200.computercraft.shared.turtle.core.TurtleBrain).
package dan200.computercraft.shared.turtle.core;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.ChunkCoordinates;

/**
 * Holds only the owner tile and the selected slot, whereas ComputerCraft's brain also tracks fuel,
 * facing and upgrades.
 */
public class TurtleBrain implements ITurtleAccess
{
	private final TileTurtle m_owner;
	private int m_selectedSlot = 0;

	public TurtleBrain( TileTurtle turtle )
	{
		m_owner = turtle;
	}

	@Override
	public IInventory getInventory()
	{
		return m_owner;
	}

	@Override
	public ChunkCoordinates getPosition()
	{
		return new ChunkCoordinates( m_owner.field_70329_l, m_owner.field_70330_m, m_owner.field_70327_n );
	}

	@Override
	public int getSelectedSlot()
	{
		return m_selectedSlot;
	}

	@Override
	public void setSelectedSlot( int slot )
	{
		m_selectedSlot = slot;
	}
}
