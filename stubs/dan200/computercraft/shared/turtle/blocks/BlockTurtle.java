// Stand-in for the host computer's turtle block (dan200.computercraft.shared.turtle.blocks.BlockTurtle).
package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.shared.computer.blocks.TileComputerBase;
import dan200.computercraft.shared.computer.core.ComputerFamily;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;

public abstract class BlockTurtle extends Block
{
	public BlockTurtle( int id )
	{
		super( id );
	}

	public abstract ComputerFamily getFamily( int damage );

	protected abstract TileComputerBase createTile( ComputerFamily family );

	protected abstract Icon getItemTexture( ComputerFamily family, int topper );

	@Override
	public boolean hasTileEntity( int metadata )
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity( World world, int metadata )
	{
		return createTile( getFamily( metadata ) );
	}

	@Override
	public boolean func_71903_a( World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ )
	{
		TileEntity tile = world.func_72796_p( x, y, z );
		if( tile instanceof TileTurtle )
		{
			( (TileTurtle) tile ).openGUI( player );
			return true;
		}
		return false;
	}
}
