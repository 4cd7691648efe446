// Stand-in for the game's tile entity (net.minecraft.tileentity.TileEntity).
package net.minecraft.tileentity;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity
{
	public World field_70331_k;
	public int field_70329_l;
	public int field_70330_m;
	public int field_70327_n;

	public void func_70316_g()
	{
	}

	public void func_70307_a( NBTTagCompound tag )
	{
		field_70329_l = tag.func_74762_e( "x" );
		field_70330_m = tag.func_74762_e( "y" );
		field_70327_n = tag.func_74762_e( "z" );
	}

	public void func_70310_b( NBTTagCompound tag )
	{
		// No check for an unregistered class here; the game throws if the class has no saved name.
		tag.func_74778_a( "id", GameRegistry.s_tileEntities.get( getClass() ) );
		tag.func_74768_a( "x", field_70329_l );
		tag.func_74768_a( "y", field_70330_m );
		tag.func_74768_a( "z", field_70327_n );
	}

	public void func_70296_d()
	{
	}

	public void func_76623_d()
	{
	}
}
