/*
 * Caches program disk inventories by disk id for one bound world at a time. get returns the cached
 * inventory, or builds a new one, filling it from the world's disk.dat file when that exists.
 * loadWorld binds the first world and empties the cache. saveWorld writes only the changed
 * inventories of the bound world, and unloadWorld unbinds it and drops them all. loadWorld must
 * run before get, because with no bound world getFile yields null and get caches a blank
 * inventory.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Keeps the program disk inventories of the loaded world, each in the world's save folder under
 * computer/juniordisk/<id>/.
 */
public class ProgramDiskInventoryManager
{
	/**
	 * Shared by every caller: the bound world and its inventories by disk id.
	 */
	private static World s_world = null;
	private static Map<Integer, ProgramDiskInventory> s_inventories = new HashMap<Integer, ProgramDiskInventory>();

	public static ProgramDiskInventory get( int diskID )
	{
		ProgramDiskInventory inventory = s_inventories.get( diskID );
		if( inventory == null )
		{
			inventory = new ProgramDiskInventory();
			File file = getFile( diskID );
			// A missing file, or no bound world, leaves the new inventory empty.
			if( file != null && file.exists() )
			{
				try
				{
					inventory.readFromNBT( CompressedStreamTools.func_74797_a( file ) );
				}
				catch( IOException e )
				{
					// After a failed read the blank inventory is still cached below, so the file
					// is only rewritten if that inventory is later changed.
					System.out.println( "Failed to load program disk " + diskID + ": " + e );
				}
			}
			// Cached even when loading failed, so each id is read from file at most once per bound
			// world.
			s_inventories.put( diskID, inventory );
		}
		return inventory;
	}

	public static World getWorld()
	{
		return s_world;
	}

	public static void loadWorld( World world )
	{
		// The first world loaded keeps the disks until it unloads
		if( s_world == null )
		{
			s_world = world;
			s_inventories.clear();
		}
	}

	public static void saveWorld( World world )
	{
		// Saves from any world other than the bound one are ignored.
		if( world != s_world )
		{
			return;
		}
		for( Map.Entry<Integer, ProgramDiskInventory> entry : s_inventories.entrySet() )
		{
			ProgramDiskInventory inventory = entry.getValue();
			if( inventory.isChanged() )
			{
				File file = getFile( entry.getKey() );
				try
				{
					// Creates the per-disk folder on first save.
					file.getParentFile().mkdirs();
					NBTTagCompound nbttagcompound = new NBTTagCompound();
					inventory.writeToNBT( nbttagcompound );
					CompressedStreamTools.func_74795_b( nbttagcompound, file );
				}
				catch( IOException e )
				{
					System.out.println( "Failed to save program disk " + entry.getKey() + ": " + e );
				}
			}
		}
	}

	public static void unloadWorld( World world )
	{
		if( world == s_world )
		{
			s_world = null;
			// Cleared so the next world loaded doesn't see these disks.
			s_inventories.clear();
		}
	}

	private static File getFile( int diskID )
	{
		if( s_world == null )
		{
			return null;
		}
		File saveDir = s_world.func_72860_G().func_75765_b();
		// For example, disk 7 maps to <save folder>/computer/juniordisk/7/disk.dat.
		return new File( saveDir, "computer/juniordisk/" + diskID + "/disk.dat" );
	}
}
