// Stand-in for the game's NBT int tag (net.minecraft.nbt.NBTTagInt).
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase
{
	final int m_data;

	public NBTTagInt( String name, int data )
	{
		super( name );
		m_data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagInt( m_name, m_data );
	}

	@Override
	public boolean equals( Object other )
	{
		// Ignores the name, which the game's equality also compares.
		return other instanceof NBTTagInt && ((NBTTagInt)other).m_data == m_data;
	}
}
