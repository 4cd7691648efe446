// Stand-in for the game's NBT int tag (net.minecraft.nbt.NBTTagInt).
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase
{
	final int data;

	public NBTTagInt( String name, int data )
	{
		super( name );
		this.data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagInt( name, data );
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof NBTTagInt && ((NBTTagInt)other).data == data;
	}
}
