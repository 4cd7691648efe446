// Stand-in for the game's container listener (net.minecraft.inventory.ICrafting).
package net.minecraft.inventory;

public interface ICrafting
{
	void func_71112_a( Container container, int id, int value );
}
