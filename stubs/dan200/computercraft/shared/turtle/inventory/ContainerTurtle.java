// Stand-in for the host computer's turtle container (dan200.computercraft.shared.turtle.inventory.ContainerTurtle).
package dan200.computercraft.shared.turtle.inventory;

import dan200.computercraft.api.turtle.ITurtleAccess;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;

public class ContainerTurtle extends Container
{
	/**
	 * Lays out the 16 turtle slots and the player's inventory only; ComputerCraft's container also
	 * keeps the selected slot in step with the client.
	 */
	public ContainerTurtle( IInventory playerInventory, ITurtleAccess turtle )
	{
		for( int i = 0; i < 16; i++ )
		{
			func_75146_a( new Slot( turtle.getInventory(), i, 175 + 18 * ( i % 4 ), 140 + 18 * ( i / 4 ) ) );
		}
		for( int i = 0; i < 27; i++ )
		{
			func_75146_a( new Slot( playerInventory, 9 + i, 8 + 18 * ( i % 9 ), 140 + 18 * ( i / 9 ) ) );
		}
		for( int i = 0; i < 9; i++ )
		{
			func_75146_a( new Slot( playerInventory, i, 8 + 18 * i, 198 ) );
		}
	}
}
