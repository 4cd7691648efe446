// Stand-in for the game's NBT tag base class (net.minecraft.nbt.NBTBase).
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable
{
	String name;

	protected NBTBase( String name )
	{
		this.name = name;
	}

	public String func_74740_e()
	{
		return name == null ? "" : name;
	}

	public abstract NBTBase copy();
}
