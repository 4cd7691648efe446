// Stand-in for the game's player inventory (net.minecraft.entity.player.InventoryPlayer).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory
{
	public ItemStack[] field_70462_a = new ItemStack[ 36 ];
	private ItemStack m_heldStack;

	public ItemStack func_70445_o()
	{
		return m_heldStack;
	}

	public void func_70437_b( ItemStack stack )
	{
		m_heldStack = stack;
	}

	@Override
	public int func_70302_i_()
	{
		// Counts only the 36 main slots; the game's inventory adds its four armour slots.
		return field_70462_a.length;
	}

	@Override
	public ItemStack func_70301_a( int slot )
	{
		return field_70462_a[ slot ];
	}

	@Override
	public ItemStack func_70298_a( int slot, int count )
	{
		ItemStack stack = field_70462_a[ slot ];
		if( stack == null )
		{
			return null;
		}
		if( stack.field_77994_a <= count )
		{
			field_70462_a[ slot ] = null;
			return stack;
		}
		return stack.splitStack( count );
	}

	@Override
	public void func_70299_a( int slot, ItemStack stack )
	{
		field_70462_a[ slot ] = stack;
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
	}
}
