/*
 * Checks the program disk through a placed turtle. Disks put into slot 16 get increasing IDs and
 * the title Untitled, and their icons, labels and manual programs live in per-disk inventories
 * that ProgramDiskInventoryManager keeps for the loaded world. reloadWorld plays the world's
 * lifecycle on the Forge event bus: an optional Save, then Unload, which must leave the manager
 * with no world and no cached disk, then the same save folder opened again. The second test reads
 * a disk's data mount, whose one file, named after the label, holds generated Lua, a single error
 * line or the manual program.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dan200.computercraft.api.filesystem.IMount;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import launcher.Launcher;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramDiskTest
{
	/**
	 * A fresh save folder per test; reloadWorld reopens this same folder.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private TileTurtleJunior m_turtle;

	@Before
	public void setUp() throws Exception
	{
		Launcher.loadMod( false );
		Launcher.newWorld( m_folder.newFolder( "world" ) );
		m_turtle = (TileTurtleJunior)Launcher.placeTurtle( 0, 64, 0 );
	}

	@After
	public void tearDown()
	{
		// Unload clears the manager's world, as reloadWorld checks, so the next test starts
		// without this one's disks.
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Unload( Launcher.s_world ) );
	}

	private ItemStack insertNewDisk()
	{
		ItemStack disk = new ItemStack( ComputerCraftEdu.Items.programDisk );
		// Each call puts a new stack in slot 16, replacing the last; the first gets ID 0 and the
		// next 1.
		m_turtle.func_70299_a( 16, disk );
		return disk;
	}

	private static void reloadWorld( World world, boolean save ) throws Exception
	{
		if( save )
		{
			// Without Save, changes since the last save are dropped, as the Lost label shows.
			MinecraftForge.EVENT_BUS.post( new WorldEvent.Save( world ) );
		}
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Unload( world ) );
		// Unload must drop both the world and the cached inventories; disk 0 answering with no
		// label shows it is not the old one.
		assertNull( ProgramDiskInventoryManager.getWorld() );
		assertNull( ProgramDiskInventoryManager.get( 0 ).getLabel() );
		// Opens a new world over the same save folder.
		Launcher.newWorld( world.func_72860_G().func_75765_b() );
	}

	private static List<String> read( IMount mount, String path ) throws Exception
	{
		List<String> lines = new ArrayList<String>();
		InputStream stream = mount.openForRead( path );
		// Reads UTF-8 text line by line; a final newline adds no empty line.
		Scanner scanner = new Scanner( stream, "UTF-8" );
		while( scanner.hasNextLine() )
		{
			lines.add( scanner.nextLine() );
		}
		scanner.close();
		return lines;
	}

	private static List<String> list( IMount mount ) throws Exception
	{
		List<String> contents = new ArrayList<String>();
		// Lists the mount's root, where the disk's single file sits.
		mount.list( "", contents );
		return contents;
	}

	@Test
	public void insertedDisksGetIDsAndKeepTheirProgramsWithTheWorld() throws Exception
	{
		ItemStack first = insertNewDisk();
		assertEquals( 0, ItemProgramDisk.getDiskID( first ) );
		assertEquals( "Untitled", ItemProgramDisk.getTitle( first ) );
		assertEquals( "Untitled", ItemProgramDisk.getInventory( first ).getLabel() );
		ItemStack second = insertNewDisk();
		assertEquals( 1, ItemProgramDisk.getDiskID( second ) );

		// Icons and a title on the first disk, a manual program on the second
		m_turtle.func_70299_a( 16, first );
		assertEquals( 0, ItemProgramDisk.getDiskID( first ) );
		ProgramDiskInventory inventory = ItemProgramDisk.getInventory( first );
		inventory.func_70299_a( 0, new ItemStack( ComputerCraftEdu.Items.moveForward ) );
		// Slot 99 holding a stack of three shows the inventory has at least 100 slots and keeps
		// stack sizes.
		inventory.func_70299_a( 99, new ItemStack( ComputerCraftEdu.Items.turnLeft, 3, 0 ) );
		ComputerCraftEdu.Items.programDisk.setLabel( first, "Square" );
		ItemProgramDisk.setManualProgram( second, new String[] { "print( \"a\" )", "" } );
		// The turtle's NBT is written now, before the reload, and read into a new turtle later.
		NBTTagCompound turtleTag = new NBTTagCompound();
		m_turtle.func_70310_b( turtleTag );

		reloadWorld( Launcher.s_world, true );
		inventory = ItemProgramDisk.getInventory( first );
		assertEquals( ComputerCraftEdu.Items.moveForward, inventory.func_70301_a( 0 ).func_77973_b() );
		assertEquals( ComputerCraftEdu.Items.turnLeft, inventory.func_70301_a( 99 ).func_77973_b() );
		assertEquals( 3, inventory.func_70301_a( 99 ).field_77994_a );
		// Slots never set stay null after loading.
		assertNull( inventory.func_70301_a( 1 ) );
		assertEquals( "Square", inventory.getLabel() );
		// Only the second disk got a manual program; the first has none.
		assertNull( inventory.getManualProgram() );
		// The trailing empty line survives save and load.
		assertEquals( Arrays.asList( "print( \"a\" )", "" ), ItemProgramDisk.getManualProgram( second ) );

		// The turtle's own NBT keeps the disk in slot 16
		TileTurtleJunior turtle = (TileTurtleJunior)Launcher.placeTurtle( 0, 64, 0 );
		turtle.func_70307_a( turtleTag );
		ItemStack loaded = turtle.func_70301_a( 16 );
		assertEquals( 0, ItemProgramDisk.getDiskID( loaded ) );
		assertEquals( "Square", ItemProgramDisk.getTitle( loaded ) );

		// Changes not saved before the unload are gone; removing the manual program is saved
		ItemProgramDisk.getInventory( first ).setLabel( "Lost" );
		// The removal is made again after the unsaved reload and then saved, the case the final
		// check covers.
		ItemProgramDisk.removeManualProgram( second );
		reloadWorld( Launcher.s_world, false );
		assertEquals( "Square", ItemProgramDisk.getInventory( first ).getLabel() );
		ItemProgramDisk.removeManualProgram( second );
		reloadWorld( Launcher.s_world, true );
		assertNull( ItemProgramDisk.getManualProgram( second ) );
	}

	@Test
	public void diskShowsItsIDInDebugAndMountsItsCodeAnErrorOrTheManualProgram() throws Exception
	{
		ItemStack disk = insertNewDisk();
		List<String> tooltip = new ArrayList<String>();
		// With the last argument false the tooltip stays empty; with true it gains the disk ID
		// line.
		ComputerCraftEdu.Items.programDisk.func_77624_a( disk, Launcher.s_player, tooltip, false );
		assertTrue( tooltip.isEmpty() );
		ComputerCraftEdu.Items.programDisk.func_77624_a( disk, Launcher.s_player, tooltip, true );
		assertEquals( Arrays.asList( "(Disk ID: 0)" ), tooltip );

		ProgramDiskInventory inventory = ItemProgramDisk.getInventory( disk );
		// The mount is made once and read again after each change, so each check shows it follows
		// the disk's current state.
		IMount mount = ComputerCraftEdu.Items.programDisk.createDataMount( disk, Launcher.s_world );
		assertEquals( Arrays.asList( "Untitled" ), list( mount ) );
		assertEquals( "Untitled", ComputerCraftEdu.Items.programDisk.getLabel( disk ) );

		inventory.func_70299_a( 0, new ItemStack( ComputerCraftEdu.Items.moveForward ) );
		inventory.func_70299_a( 1, new ItemStack( ComputerCraftEdu.Items.turnRight ) );
		// Renaming the disk renames the one file in the mount.
		assertTrue( ComputerCraftEdu.Items.programDisk.setLabel( disk, "Walk" ) );
		assertEquals( Arrays.asList( "Walk" ), list( mount ) );
		String code = String.join( "\n", read( mount, "Walk" ) );
		// The file holds the Lua for the icons, forward before turnRight in slot order.
		assertTrue( code, code.indexOf( "turtle.forward()" ) >= 0 && code.indexOf( "turtle.forward()" ) < code.indexOf( "turtle.turnRight()" ) );

		// An End with nothing to close makes the grid faulty, and the file becomes one error(
		// "message" ) line.
		inventory.func_70299_a( 2, new ItemStack( ComputerCraftEdu.Items.end ) );
		List<String> error = read( mount, "Walk" );
		assertEquals( 1, error.size() );
		assertTrue( error.get( 0 ), error.get( 0 ).matches( "error\\( \"[^\"]+\" \\)" ) );

		// A manual program replaces the generated code line for line.
		ItemProgramDisk.setManualProgram( disk, new String[] { "turtle.up()", "turtle.down()" } );
		assertEquals( Arrays.asList( "turtle.up()", "turtle.down()" ), read( mount, "Walk" ) );
	}
}
