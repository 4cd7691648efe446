// Stand-in for the game's NBT compound tag (net.minecraft.nbt.NBTTagCompound).
package net.minecraft.nbt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	/**
	 * Insertion order is kept here; the game's compound uses a hash map, so its tag order is
	 * unspecified.
	 */
	private final Map<String, NBTBase> m_tags = new LinkedHashMap<String, NBTBase>();

	public NBTTagCompound()
	{
		super( "" );
	}

	public boolean func_74764_b( String key )
	{
		return m_tags.containsKey( key );
	}

	public void func_74782_a( String key, NBTBase tag )
	{
		tag.m_name = key;
		m_tags.put( key, tag );
	}

	public void func_82580_o( String key )
	{
		m_tags.remove( key );
	}

	public Collection<NBTBase> func_74758_c()
	{
		return m_tags.values();
	}

	public String func_74779_i( String key )
	{
		return m_tags.containsKey( key ) ? m_tags.get( key ).toString() : "";
	}

	public void func_74778_a( String key, String value )
	{
		func_74782_a( key, new NBTTagString( key, value ) );
	}

	public int func_74762_e( String key )
	{
		return m_tags.containsKey( key ) ? ((NBTTagInt)m_tags.get( key )).m_data : 0;
	}

	public void func_74768_a( String key, int value )
	{
		func_74782_a( key, new NBTTagInt( key, value ) );
	}

	public byte func_74771_c( String key )
	{
		return m_tags.containsKey( key ) ? ((NBTTagByte)m_tags.get( key )).m_data : 0;
	}

	public void func_74774_a( String key, byte value )
	{
		func_74782_a( key, new NBTTagByte( key, value ) );
	}

	public boolean func_74767_n( String key )
	{
		return func_74771_c( key ) != 0;
	}

	public NBTTagList func_74761_m( String key )
	{
		return m_tags.containsKey( key ) ? (NBTTagList)m_tags.get( key ) : new NBTTagList();
	}

	public NBTTagCompound func_74775_l( String key )
	{
		return m_tags.containsKey( key ) ? (NBTTagCompound)m_tags.get( key ) : new NBTTagCompound();
	}

	public void func_74766_a( String key, NBTTagCompound value )
	{
		func_74782_a( key, value );
	}

	@Override
	public NBTBase copy()
	{
		NBTTagCompound copy = new NBTTagCompound();
		copy.m_name = m_name;
		for( Map.Entry<String, NBTBase> entry : m_tags.entrySet() )
		{
			copy.func_74782_a( entry.getKey(), entry.getValue().copy() );
		}
		return copy;
	}

	@Override
	public boolean equals( Object other )
	{
		// Compares entries only; the game's compound also compares its own name.
		return other instanceof NBTTagCompound && ((NBTTagCompound)other).m_tags.equals( m_tags );
	}
}
