// Stand-in for the game's NBT string tag (net.minecraft.nbt.NBTTagString).
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
	private final String data;

	public NBTTagString( String name, String data )
	{
		super( name );
		this.data = data;
	}

	@Override
	public NBTBase copy()
	{
		return new NBTTagString( name, data );
	}

	@Override
	public boolean equals( Object other )
	{
		return other instanceof NBTTagString && String.valueOf( data ).equals( String.valueOf( ((NBTTagString)other).data ) );
	}

	@Override
	public String toString()
	{
		return data;
	}
}
