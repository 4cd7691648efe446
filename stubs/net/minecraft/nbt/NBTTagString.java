// Stand-in for the game's NBT string tag (net.minecraft.nbt.NBTTagString).
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
	private final String m_data;

	public NBTTagString( String name, String data )
	{
		super( name );
		m_data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagString( m_name, m_data );
	}

	@Override
	public boolean equals( Object other )
	{
		// Ignores names, which the game's string tag also compares.
		return other instanceof NBTTagString && String.valueOf( m_data ).equals( String.valueOf( ((NBTTagString)other).m_data ) );
	}

	@Override
	public String toString()
	{
		return m_data;
	}
}
