// Stand-in for the game's NBT byte tag (net.minecraft.nbt.NBTTagByte).
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase
{
	final byte m_data;

	public NBTTagByte( String name, byte data )
	{
		super( name );
		m_data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagByte( m_name, m_data );
	}

	@Override
	public boolean equals( Object other )
	{
		// Ignores the name, which the game's equality also compares.
		return other instanceof NBTTagByte && ((NBTTagByte)other).m_data == m_data;
	}
}
