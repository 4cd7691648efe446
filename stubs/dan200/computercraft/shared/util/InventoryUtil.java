// Stand-in for the host computer's inventory helpers (dan200.computercraft.shared.util.InventoryUtil).
package dan200.computercraft.shared.util;

import net.minecraft.item.ItemStack;

public class InventoryUtil
{
	public static boolean areItemsEqual( ItemStack a, ItemStack b )
	{
		if( a == b )
		{
			return true;
		}
		if( a == null || b == null )
		{
			return false;
		}
		return a.func_77973_b() == b.func_77973_b() && a.func_77960_j() == b.func_77960_j() && a.field_77994_a == b.field_77994_a &&
			( a.func_77978_p() == null ? b.func_77978_p() == null : a.func_77978_p().equals( b.func_77978_p() ) );
	}
}
