// Stand-in for the game's block (net.minecraft.block.Block).
package net.minecraft.block;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class Block
{
	public final int field_71990_ca;

	public Block( int id )
	{
		field_71990_ca = id;
	}

	public Block func_71864_b( String name )
	{
		return this;
	}

	public Block func_71849_a( CreativeTabs tab )
	{
		return this;
	}

	public void func_94332_a( IconRegister iconRegister )
	{
	}

	public boolean hasTileEntity( int metadata )
	{
		// Fixed false here, where Forge's block answers from whether it is a container block.
		return false;
	}

	public TileEntity createTileEntity( World world, int metadata )
	{
		return null;
	}

	public boolean func_71903_a( World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ )
	{
		return false;
	}
}
