// Stand-in for the game's NBT list tag (net.minecraft.nbt.NBTTagList).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> m_tags = new ArrayList<NBTBase>();

	public NBTTagList()
	{
		super( "" );
	}

	public void func_74742_a( NBTBase tag )
	{
		// Records no element type, which the game's list takes from each appended tag.
		m_tags.add( tag );
	}

	public NBTBase func_74743_b( int index )
	{
		return m_tags.get( index );
	}

	public int func_74745_c()
	{
		return m_tags.size();
	}

	@Override
	public NBTBase copy()
	{
		NBTTagList copy = new NBTTagList();
		copy.m_name = m_name;
		for( NBTBase tag : m_tags )
		{
			copy.m_tags.add( tag.copy() );
		}
		return copy;
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof NBTTagList && ((NBTTagList)other).m_tags.equals( m_tags );
	}
}
