// Stand-in for the host computer's turtle item (dan200.computercraft.shared.turtle.items.ItemTurtleNormal).
package dan200.computercraft.shared.turtle.items;

import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.util.Colour;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public abstract class ItemTurtleNormal extends ItemBlock
{
	public ItemTurtleNormal( int id )
	{
		super( id );
	}

	public abstract ComputerFamily getFamily( int damage );

	public abstract Colour getColour( ItemStack stack );
}
