// Stand-in for the game's NBT tag base class (net.minecraft.nbt.NBTBase).
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable
{
	String m_name;

	protected NBTBase( String name )
	{
		m_name = name;
	}

	public String func_74740_e()
	{
		return m_name == null ? "" : m_name;
	}

	public abstract NBTBase copy();
}
