// Stand-in for the game's world (net.minecraft.world.World).
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.storage.ISaveHandler;

public class World
{
	public final boolean field_72995_K;
	private final ISaveHandler m_saveHandler;
	/**
	 * Blocks and tile entities sit in plain maps keyed by a coordinate list, unlike the game,
	 * which stores them in chunks.
	 */
	private final Map<List<Integer>, Block> m_blocks = new HashMap<List<Integer>, Block>();
	private final Map<List<Integer>, TileEntity> m_tiles = new LinkedHashMap<List<Integer>, TileEntity>();

	public World( final File saveFolder, boolean isRemote )
	{
		field_72995_K = isRemote;
		m_saveHandler = new ISaveHandler()
		{
			@Override
			public File func_75765_b()
			{
				return saveFolder;
			}
		};
	}

	public ISaveHandler func_72860_G()
	{
		return m_saveHandler;
	}

	public TileEntity func_72796_p( int x, int y, int z )
	{
		return m_tiles.get( Arrays.asList( x, y, z ) );
	}

	public void setBlock( int x, int y, int z, Block block, int metadata )
	{
		List<Integer> position = Arrays.asList( x, y, z );
		m_blocks.put( position, block );
		m_tiles.remove( position );
		if( block != null && block.hasTileEntity( metadata ) )
		{
			TileEntity tile = block.createTileEntity( this, metadata );
			tile.field_70331_k = this;
			tile.field_70329_l = x;
			tile.field_70330_m = y;
			tile.field_70327_n = z;
			m_tiles.put( position, tile );
		}
	}

	public Block getBlock( int x, int y, int z )
	{
		return m_blocks.get( Arrays.asList( x, y, z ) );
	}

	public void tick()
	{
		for( TileEntity tile : new ArrayList<TileEntity>( m_tiles.values() ) )
		{
			tile.func_70316_g();
		}
	}

	public void unload()
	{
		for( TileEntity tile : m_tiles.values() )
		{
			tile.func_76623_d();
		}
	}
}
