package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.creativetab.CreativeTabs;

/**
 * The mod's creative tab, shown with the Beginner's Turtle.
 */
public class CreativeTabComputerCraftEdu extends CreativeTabs
{
	public CreativeTabComputerCraftEdu( int id )
	{
		super( id, "CCEdu" );
	}
	
	@Override
	public int func_78012_e()
	{
		// Asked when drawn, by which time the block exists
		return ComputerCraftEdu.Blocks.turtleJunior.field_71990_ca;
	}
}
