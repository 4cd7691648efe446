// Stand-in for the loader's game registry (cpw.mods.fml.common.registry.GameRegistry).
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry
{
	public static final Map<String, Block> s_blocks = new LinkedHashMap<String, Block>();
	public static final Map<Class<? extends TileEntity>, String> s_tileEntities = new HashMap<Class<? extends TileEntity>, String>();

	public static void registerBlock( Block block, Class<? extends ItemBlock> itemClass, String name )
	{
		try
		{
			itemClass.getConstructor( int.class ).newInstance( block.field_71990_ca - 256 );
		}
		catch( ReflectiveOperationException e )
		{
			throw new RuntimeException( e );
		}
		s_blocks.put( name, block );
	}

	/**
	 * Does nothing, while the loader records the item under its name.
	 */
	public static void registerItem( Item item, String name )
	{
	}

	public static void registerTileEntity( Class<? extends TileEntity> tileClass, String name )
	{
		s_tileEntities.put( tileClass, name );
	}
}
