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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public class Launcher
{
	public static Object mod;
	public static Object proxy;
	public static World world;
	public static EntityPlayer player;

	public static void main( String[] args ) throws Exception
	{
		List<String> arguments = new ArrayList<String>( Arrays.asList( args ) );
		boolean client = !( arguments.size() > 0 && arguments.get( 0 ).equals( "server" ) );
		if( !client )
		{
			arguments.remove( 0 );
		}
		loadMod( client );
		System.out.println( "Proxy: " + proxy.getClass().getSimpleName() );
		for( String line : registeredNames() )
		{
			System.out.println( line );
		}
		newWorld( arguments.size() > 0 ? new File( arguments.get( 0 ) ) : null );
		System.out.println( "World: " + world.func_72860_G().func_75765_b() );
		TileEntity turtle = placeTurtle( 0, 64, 0 );
		rightClick( turtle.field_70329_l, turtle.field_70330_m, turtle.field_70327_n );
		for( int i = 0; i < 5; i++ )
		{
			tick();
		}
		System.out.println( "Open container: " + ( player.field_71070_bA == null ? "none" : player.field_71070_bA.getClass().getSimpleName() ) );
		if( client )
		{
			System.out.println( "Screen: " + Minecraft.func_71410_x().field_71462_r.getClass().getSimpleName() );
			System.out.println( "Frame:" );
			System.out.print( drawFrame() );
		}
		saveAndUnload();
		System.exit( 0 );
	}

	public static Object loadMod( boolean client ) throws Exception
	{
		Arrays.fill( Item.field_77698_e, null );
		Arrays.fill( Block.field_71973_m, null );
		GameRegistry.blocks.clear();
		GameRegistry.items.clear();
		GameRegistry.tileEntities.clear();
		LanguageRegistry.instance().names.clear();
		NetworkRegistry.instance().guiHandlers.clear();
		NetworkRegistry.instance().channels.clear();
		MinecraftForgeClient.renderers.clear();
		MinecraftForge.EVENT_BUS.listeners.clear();
		Minecraft.instance = client ? new Minecraft() : null;

		Class<?> modClass = findModClass();
		mod = modClass.newInstance();
		for( Field field : modClass.getDeclaredFields() )
		{
			if( field.isAnnotationPresent( Mod.Instance.class ) )
			{
				field.set( null, mod );
			}
			SidedProxy sided = field.getAnnotation( SidedProxy.class );
			if( sided != null )
			{
				proxy = Class.forName( client ? sided.clientSide() : sided.serverSide() ).newInstance();
				field.set( null, proxy );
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
			for( Block block : Block.field_71973_m )
			{
				if( block != null )
				{
					block.func_94332_a( iconRegister( "blocks" ) );
				}
			}
			for( Item item : Item.field_77698_e )
			{
				if( item != null )
				{
					item.func_94581_a( iconRegister( "items" ) );
				}
			}
		}
		return mod;
	}

	private static Class<?> findModClass() throws Exception
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		byte[] marker = "Lcpw/mods/fml/common/Mod;".getBytes( StandardCharsets.UTF_8 );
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
					if( path.toString().endsWith( ".class" ) && contains( Files.readAllBytes( path ), marker ) )
					{
						String name = rootPath.relativize( path ).toString().replace( File.separatorChar, '.' ).replaceAll( "\\.class$", "" );
						Class<?> found = Class.forName( name, false, loader );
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

	private static boolean contains( byte[] bytes, byte[] marker )
	{
		return new String( bytes, StandardCharsets.ISO_8859_1 ).contains( new String( marker, StandardCharsets.ISO_8859_1 ) );
	}

	private static void fireEvent( Object event ) throws Exception
	{
		for( Method method : mod.getClass().getMethods() )
		{
			if( method.isAnnotationPresent( Mod.EventHandler.class ) && method.getParameterTypes()[0] == event.getClass() )
			{
				method.invoke( mod, event );
			}
		}
	}

	private static IconRegister iconRegister( final String folder )
	{
		return new IconRegister()
		{
			@Override
			public Icon func_94245_a( String name )
			{
				String[] parts = name.split( ":" );
				String path = "assets/" + parts[0] + "/textures/" + folder + "/" + parts[1] + ".png";
				if( Thread.currentThread().getContextClassLoader().getResource( path ) == null )
				{
					System.out.println( "Missing texture: " + path );
				}
				return new Icon()
				{
				};
			}
		};
	}

	public static List<String> registeredNames()
	{
		List<String> lines = new ArrayList<String>();
		for( Block block : GameRegistry.blocks.values() )
		{
			lines.add( "Block " + block.field_71990_ca + ": " + LanguageRegistry.instance().getName( block, "en_US" ) );
		}
		for( Item item : Item.field_77698_e )
		{
			if( item != null && !( item instanceof ItemBlock ) )
			{
				lines.add( "Item " + item.field_77779_bT + ": " + LanguageRegistry.instance().getName( item, "en_US" ) );
			}
		}
		return lines;
	}

	public static World newWorld( File saveFolder ) throws Exception
	{
		File folder = saveFolder != null ? saveFolder : Files.createTempDirectory( "world" ).toFile();
		folder.mkdirs();
		world = new World( folder, false );
		player = new EntityPlayer( world );
		if( Minecraft.func_71410_x() != null )
		{
			Minecraft.func_71410_x().field_71439_g = player;
		}
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Load( world ) );
		return world;
	}

	public static TileEntity placeTurtle( int x, int y, int z )
	{
		world.setBlock( x, y, z, GameRegistry.blocks.get( "CC-TurtleJunior" ), 0 );
		return world.func_72796_p( x, y, z );
	}

	public static boolean rightClick( int x, int y, int z )
	{
		return world.getBlock( x, y, z ).func_71903_a( world, x, y, z, player, 1, 0.5f, 0.5f, 0.5f );
	}

	public static void tick()
	{
		world.tick();
		if( player.field_71070_bA != null )
		{
			player.field_71070_bA.func_75142_b();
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
		minecraft.field_71466_p.drawn.clear();
		minecraft.field_71462_r.func_73863_a( 0, 0, 0.0f );
		StringBuilder frame = new StringBuilder();
		for( String line : minecraft.field_71466_p.drawn )
		{
			frame.append( line ).append( '\n' );
		}
		return frame.toString();
	}

	public static void saveAndUnload()
	{
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Save( world ) );
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Unload( world ) );
	}
}
