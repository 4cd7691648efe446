// Stand-in for the game's NBT byte tag (net.minecraft.nbt.NBTTagByte).
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase
{
	final byte data;

	public NBTTagByte( String name, byte data )
	{
		super( name );
		this.data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagByte( name, data );
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof NBTTagByte && ((NBTTagByte)other).data == data;
	}
}
