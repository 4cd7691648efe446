// Stand-in for the game's inventory interface (net.minecraft.inventory.IInventory).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/**
 * Declares fewer methods than the game's inventory interface.
 */
public interface IInventory
{
	int func_70302_i_();
	ItemStack func_70301_a( int slot );
	ItemStack func_70298_a( int slot, int count );
	void func_70299_a( int slot, ItemStack stack );
	int func_70297_j_();
	void func_70296_d();
}
