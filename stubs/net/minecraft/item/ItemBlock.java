// Stand-in for the game's block item (net.minecraft.item.ItemBlock).
package net.minecraft.item;

public class ItemBlock extends Item
{
	public ItemBlock( int id )
	{
		super( id );
	}
}
