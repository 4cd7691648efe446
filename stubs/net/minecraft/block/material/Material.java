// Stand-in for the game's block material (net.minecraft.block.material.Material).
package net.minecraft.block.material;

public class Material
{
	public static final Material field_76246_e = new Material();
}
