// Stand-in for the game's block position (net.minecraft.util.ChunkCoordinates).
package net.minecraft.util;

public class ChunkCoordinates
{
	public int field_71574_a;
	public int field_71572_b;
	public int field_71573_c;

	public ChunkCoordinates( int x, int y, int z )
	{
		field_71574_a = x;
		field_71572_b = y;
		field_71573_c = z;
	}
}
