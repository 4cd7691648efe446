// Stand-in for the game and its loader starting the mod: loads it, makes a world, opens the turtle's screen.
package launcher;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Icon;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class Launcher
{
	public static Object s_mod;
	public static Object s_proxy;
	public static World s_world;
	public static EntityPlayer s_player;

	public static void main( String[] args ) throws Exception
	{
		boolean client = !( args.length > 0 && args[0].equals( "server" ) );
		int folderArg = client ? 0 : 1;
		loadMod( client );
		System.out.println( "Proxy: " + s_proxy.getClass().getName() );
		for( Block block : GameRegistry.s_blocks.values() )
		{
			System.out.println( "Block " + block.field_71990_ca + ": " + LanguageRegistry.instance().getName( block, "en_US" ) );
		}
		for( Item item : Item.field_77698_e )
		{
			if( item != null && !( item instanceof ItemBlock ) )
			{
				System.out.println( "Item " + item.field_77779_bT + ": " + LanguageRegistry.instance().getName( item, "en_US" ) );
			}
		}
		newWorld( args.length > folderArg ? new File( args[folderArg] ) : null );
		placeTurtle( 0, 64, 0 );
		rightClick( 0, 64, 0 );
		// Runs one tick only, where the game ticks the world twenty times a second.
		tick();
		if( client )
		{
			System.out.print( drawFrame() );
		}
		saveAndUnload();
		System.exit( 0 );
	}

	public static void loadMod( boolean client ) throws Exception
	{
		MinecraftForge.EVENT_BUS.m_listeners.clear();
		Minecraft.s_instance = client ? new Minecraft() : null;

		// Takes the first @Mod class found under directory roots of the class path, whereas FML
		// discovers and loads every mod it finds, jars included.
		Class<?> modClass = findModClass();
		s_mod = modClass.newInstance();
		for( Field field : modClass.getDeclaredFields() )
		{
			if( field.isAnnotationPresent( Mod.Instance.class ) )
			{
				field.set( null, s_mod );
			}
			SidedProxy sided = field.getAnnotation( SidedProxy.class );
			if( sided != null )
			{
				s_proxy = Class.forName( client ? sided.clientSide() : sided.serverSide() ).newInstance();
				field.set( null, s_proxy );
			}
		}
		NetworkMod network = modClass.getAnnotation( NetworkMod.class );
		for( String channel : network.channels() )
		{
			NetworkRegistry.instance().registerChannel( network.packetHandler().newInstance(), channel );
		}
		fireEvent( new FMLPreInitializationEvent() );
		fireEvent( new FMLInitializationEvent() );

		if( client )
		{
			// Each icon request gets a blank Icon here, whereas the game stitches each named
			// texture into its texture atlas.
			IconRegister icons = new IconRegister()
			{
				@Override
				public Icon func_94245_a( String name )
				{
					return new Icon()
					{
					};
				}
			};
			for( Block block : GameRegistry.s_blocks.values() )
			{
				block.func_94332_a( icons );
			}
			for( Item item : Item.field_77698_e )
			{
				if( item != null )
				{
					item.func_94581_a( icons );
				}
			}
		}
	}

	private static Class<?> findModClass() throws Exception
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for( URL root : Collections.list( loader.getResources( "" ) ) )
		{
			if( !root.getProtocol().equals( "file" ) )
			{
				continue;
			}
			Path rootPath = new File( root.toURI() ).toPath();
			try( Stream<Path> paths = Files.walk( rootPath ) )
			{
				for( Path path : (Iterable<Path>)paths::iterator )
				{
					String name = rootPath.relativize( path ).toString();
					if( name.endsWith( ".class" ) )
					{
						Class<?> found = Class.forName( name.replace( File.separatorChar, '.' ).replaceAll( "\\.class$", "" ), false, loader );
						if( found.isAnnotationPresent( Mod.class ) )
						{
							return found;
						}
					}
				}
			}
		}
		throw new IllegalStateException( "No @Mod class on the class path" );
	}

	private static void fireEvent( Object event ) throws Exception
	{
		for( Method method : s_mod.getClass().getMethods() )
		{
			if( method.isAnnotationPresent( Mod.EventHandler.class ) && method.getParameterTypes()[0] == event.getClass() )
			{
				method.invoke( s_mod, event );
			}
		}
	}

	public static void newWorld( File saveFolder ) throws Exception
	{
		s_world = new World( saveFolder != null ? saveFolder : Files.createTempDirectory( "world" ).toFile(), false );
		s_player = new EntityPlayer( s_world );
		if( Minecraft.func_71410_x() != null )
		{
			Minecraft.func_71410_x().field_71439_g = s_player;
		}
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Load( s_world ) );
	}

	public static TileEntity placeTurtle( int x, int y, int z )
	{
		s_world.setBlock( x, y, z, GameRegistry.s_blocks.get( "CC-TurtleJunior" ), 0 );
		return s_world.func_72796_p( x, y, z );
	}

	public static void rightClick( int x, int y, int z )
	{
		s_world.getBlock( x, y, z ).func_71903_a( s_world, x, y, z, s_player, 1, 0.5f, 0.5f, 0.5f );
	}

	public static void tick()
	{
		s_world.tick();
		if( s_player.field_71070_bA != null )
		{
			s_player.field_71070_bA.func_75142_b();
		}
		Minecraft minecraft = Minecraft.func_71410_x();
		if( minecraft != null && minecraft.field_71462_r != null )
		{
			minecraft.field_71462_r.func_73876_c();
		}
	}

	public static String drawFrame()
	{
		Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.field_71466_p.m_drawn.clear();
		minecraft.field_71462_r.func_73863_a( 0, 0, 0.0f );
		return String.join( "\n", minecraft.field_71466_p.m_drawn ) + "\n";
	}

	public static void saveAndUnload()
	{
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Save( s_world ) );
		s_world.unload();
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Unload( s_world ) );
	}
}
