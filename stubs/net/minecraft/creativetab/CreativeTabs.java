// Stand-in for the game's creative inventory tab (net.minecraft.creativetab.CreativeTabs).
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

public class CreativeTabs
{
	private static final List<CreativeTabs> s_tabs = new ArrayList<CreativeTabs>();

	public CreativeTabs( int id, String label )
	{
		// Ignores the id, which the game uses as an array index.
		s_tabs.add( this );
	}

	public static int getNextID()
	{
		return s_tabs.size();
	}

	public int func_78012_e()
	{
		return 1;
	}
}
