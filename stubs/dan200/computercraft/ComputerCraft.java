// Stand-in for the host computer mod's main class (dan200.computercraft.ComputerCraft).
package dan200.computercraft;

import java.io.File;

import net.minecraft.world.World;

public class ComputerCraft
{
	public static int createUniqueNumberedSaveDir( World world, String path )
	{
		File folder = new File( world.func_72860_G().func_75765_b(), path );
		int n = 0;
		while( new File( folder, Integer.toString( n ) ).exists() )
		{
			n++;
		}
		new File( folder, Integer.toString( n ) ).mkdirs();
		return n;
	}
}
