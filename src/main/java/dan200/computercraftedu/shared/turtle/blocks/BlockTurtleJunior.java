/*
 * Defines the block for the junior turtle: every damage value maps to the Beginners family, every
 * new tile is a TileTurtleJunior, and the item icon comes from the static icon that
 * TileTurtleJunior registers.
 */
package dan200.computercraftedu.shared.turtle.blocks;

import dan200.computercraft.shared.computer.blocks.TileComputerBase;
import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.turtle.blocks.BlockTurtle;
import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

public class BlockTurtleJunior extends BlockTurtle
{
	public BlockTurtleJunior( int id )
	{
		super( id );
		func_71864_b( "ccturtleedu" );
        func_71849_a( ComputerCraftEdu.creativeTab );
	}
    
	@Override
	public ComputerFamily getFamily( int damage )
	{
		// The damage value is ignored, so every item of this block reports the Beginners family.
		return ComputerFamily.Beginners;
	}
    
	@Override
	protected TileComputerBase createTile( ComputerFamily family )
	{
		return new TileTurtleJunior();
	}
    
	@Override
	protected Icon getItemTexture( ComputerFamily family, int topper )
	{
		return TileTurtleJunior.getItemTexture();
	}
    
	@Override
	public void func_94332_a( IconRegister iconRegister )
	{
		super.func_94332_a( iconRegister );
		// Runs after the base class registers its icons and fills the static icon that
		// getItemTexture and the tile's textures return.
		TileTurtleJunior.registerIcons( iconRegister );
	}
}
