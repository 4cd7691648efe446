/*
 * Drives the turtle screen with LWJGL mouse events and key presses sent through GuiTurtleJunior,
 * then checks slot positions, hidden slots, frame text and the disk's contents. setUp uses
 * reflection to reset the screen's static view fields to Design before each test, places a turtle
 * with a new program disk in slot 16, and opens it. Helpers turn window coordinates into screen
 * events. The window's corner is at LEFT = 86 and TOP = 9, and events are doubled and flipped from
 * the bottom edge.
 */
package dan200.computercraftedu.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.shared.codegen.ProgramDiskGrid;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import java.lang.reflect.Field;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The turtle's screen on the launcher's world, driven by mouse and key events.
 */
public class TurtleScreenTest
{
	// The window's corner on the launcher's 427 x 240 screen
	private static final int LEFT = (427 - 254) / 2, TOP = (240 - 222) / 2;
	// First slot of the Toolbox, Syntax, Numbers and Variables tabs
	private static final int[] TAB_SLOTS = { 153, 186, 216, 318 };

	/**
	 * A fresh world folder for each test.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private TileTurtleJunior m_turtle;
	private ItemStack m_disk;
	private GuiTurtleJunior m_gui;

	@Before
	public void setUp() throws Exception
	{
		// Both fields are static, so a view left by one test would carry into the next. Setting
		// them here makes every test start in Design.
		for( String name : new String[] { "s_view", "s_previousView" } )
		{
			Field field = GuiTurtleJunior.class.getDeclaredField( name );
			field.setAccessible( true );
			field.set( null, Enum.valueOf( (Class)field.getType(), "Design" ) );
		}
		Launcher.loadMod( true );
		Launcher.newWorld( m_folder.newFolder( "world" ) );
		m_turtle = (TileTurtleJunior)Launcher.placeTurtle( 0, 64, 0 );
		// The disk goes in before the right-click, so the screen opens with it. m_disk is the
		// stack actually held in the slot.
		m_turtle.func_70299_a( 16, new ItemStack( Items.programDisk ) );
		m_disk = m_turtle.func_70301_a( 16 );
		Launcher.rightClick( 0, 64, 0 );
		m_gui = (GuiTurtleJunior)Minecraft.func_71410_x().field_71462_r;
		Launcher.tick();
		Launcher.drawFrame();
	}

	@After
	public void tearDown()
	{
		Launcher.saveAndUnload();
	}

	@Test
	public void slotsSitWhereTheScreenPutsThem()
	{
		// The grid's rows are 10 slots, 17 pixels apart. Slot 53 sits at (8,33), and 62, the tenth
		// slot, sits at 8 + 9*17 = 161. Slot 103 = 53 + 50 begins row 5, at y = 33 + 5*17 = 118.
		assertSlot( GuiTurtleJunior.INVENTORY_DISK_SLOT, 8, 11 );
		assertSlot( 53, 8, 33 );
		assertSlot( 62, 161, 33 );
		assertSlot( 103, 8, 118 );
		// The toolbox shows six rows of three. Slot 170 = 153 + 17 is row 5, column 2, at (189 +
		// 34, 33 + 85).
		assertSlot( 153, 189, 33 );
		assertSlot( 170, 223, 118 );
		// Slot 113 is the grid's seventh row and 171 is the toolbox's seventh row, so both lie
		// past what is shown.
		assertTrue( hidden( 113 ) );
		assertTrue( hidden( 171 ) );
		assertTrue( hidden( 186 ) && hidden( 216 ) && hidden( 318 ) );
		assertEquals( ItemProgramDisk.class, slot( GuiTurtleJunior.INVENTORY_DISK_SLOT ).func_75211_c().func_77973_b().getClass() );
	}

	@Test
	public void iconsTakenFromTheToolboxFillTheGrid()
	{
		// Two clicks on the toolbox take two Move Forward icons onto the cursor, and the third
		// click drops both in grid slot 53.
		clickSlot( 153 );
		clickSlot( 153 );
		clickSlot( 53 );
		assertEquals( "moveForward * 2", new ProgramDiskGrid( m_disk ).getItemDescription( 0 ) );
		assertNull( Launcher.s_player.field_71071_by.func_70445_o() );
		// The toolbox slot still holds one icon after giving two.
		assertEquals( 1, slot( 153 ).func_75211_c().field_77994_a );

		// Only programming icons go into the grid, and not into a source
		Launcher.s_player.field_71071_by.func_70437_b( new ItemStack( ComputerCraftEdu.Blocks.turtleJunior ) );
		clickSlot( 54 );
		assertNull( slot( 54 ).func_75211_c() );
		// Clicking a toolbox slot while holding an icon leaves both the slot and the cursor as
		// they were.
		Launcher.s_player.field_71071_by.func_70437_b( Items.dig.create() );
		clickSlot( 153 );
		assertEquals( Items.moveForward, slot( 153 ).func_75211_c().func_77973_b() );
		assertEquals( Items.dig, Launcher.s_player.field_71071_by.func_70445_o().func_77973_b() );
	}

	@Test
	public void eachTabShowsAndScrollsItsOwnIcons()
	{
		Item[] firstIcons = { Items.moveForward, Items.ifItem, Items.number, Items.variable };
		String[] firstLabels = { null, null, "0", "A" };
		String[] scrolledLabels = { null, null, "3", "D" };
		for( int tab = 0; tab < 4; tab++ )
		{
			// The tab buttons sit 3 pixels into the window's right edge, each 20 pixels tall. This
			// clicks the centre of tab n, so tab 2 is (261, 80).
			click( 254 - 3 + 10, 30 + tab * 20 + 10 );
			String frame = Launcher.drawFrame();
			for( int other = 0; other < 4; other++ )
			{
				// Only the chosen tab's first slot is shown.
				assertEquals( other != tab, hidden( TAB_SLOTS[other] ) );
			}
			assertSlot( TAB_SLOTS[tab], 189, 33 );
			assertEquals( firstIcons[tab], slot( TAB_SLOTS[tab] ).func_75211_c().func_77973_b() );
			if( firstLabels[tab] != null )
			{
				assertTrue( frame, frame.contains( label( 189, 33, firstLabels[tab] ) ) );
			}

			// One notch of the wheel over the icons scrolls one row
			wheel( 200, 60, -120 );
			frame = Launcher.drawFrame();
			assertTrue( hidden( TAB_SLOTS[tab] ) );
			assertSlot( TAB_SLOTS[tab] + 3, 189, 33 );
			if( scrolledLabels[tab] != null )
			{
				assertTrue( frame, frame.contains( label( 189, 33, scrolledLabels[tab] ) ) );
			}
		}

		// Dragging the bar to its foot shows the last six rows of numbers, from 84
		click( 254 - 3 + 10, 30 + 2 * 20 + 10 );
		// Numbers take slots 216 to 317, which is 102 icons in 34 rows of three. The last six rows
		// start at row 28, which is icon 84.
		click( 245, 133 );
		Launcher.drawFrame();
		assertSlot( 216 + 84, 189, 33 );
		assertTrue( hidden( 216 + 83 ) );
	}

	@Test
	public void titleFieldRenamesTheDisk()
	{
		// Clicks into the title field.
		click( 100, 15 );
		for( int i = 0; i < "Untitled".length(); i++ )
		{
			// Character 8 with KEY_BACK deletes one character, once for each letter of "Untitled".
			m_gui.func_73869_a( (char)8, Keyboard.KEY_BACK );
		}
		// A title starting with a digit is refused
		for( char c : "2Dig2".toCharArray() )
		{
			// Typed with key code 0. Only the leading digit is dropped, so the later 2 is kept.
			m_gui.func_73869_a( c, 0 );
		}
		// The new title reaches both the stack and the disk inventory's label.
		assertEquals( "Dig2", ItemProgramDisk.getTitle( m_disk ) );
		assertEquals( "Dig2", ItemProgramDisk.getInventory( m_disk ).getLabel() );
		assertTrue( Launcher.drawFrame().contains( "  Dig2" ) );
	}

	@Test
	public void minimizeAndChangeViewGoRound()
	{
		assertTrue( Launcher.drawFrame().contains( buttonLabel( 15, "Code" ) ) );
		// The Change View button at (211,15) switches Code to Design. The grid is then hidden
		// while the disk slot stays.
		click( 211, 15 );
		assertTrue( Launcher.drawFrame().contains( buttonLabel( 15, "Design" ) ) );
		assertTrue( hidden( 53 ) && !hidden( GuiTurtleJunior.INVENTORY_DISK_SLOT ) );

		// Minimizing moves the window's contents 184 pixels down, as the disk slot's new y shows.
		click( 240, 3 );
		assertTrue( Launcher.drawFrame().contains( buttonLabel( 15 + 184, "Code" ) ) );
		assertSlot( GuiTurtleJunior.INVENTORY_DISK_SLOT, 8, 11 + 184 );
		assertTrue( hidden( 0 ) );

		// Change View restores the view before minimizing, then goes back to Design
		click( 211, 15 + 184 );
		assertTrue( Launcher.drawFrame().contains( buttonLabel( 15, "Design" ) ) );
		click( 211, 15 );
		assertTrue( Launcher.drawFrame().contains( buttonLabel( 15, "Code" ) ) );
		assertSlot( 53, 8, 33 );
		assertSlot( GuiTurtleJunior.INVENTORY_DISK_SLOT, 8, 11 );
	}

	private Slot slot( int index )
	{
		return m_gui.field_74193_d.func_75139_a( index );
	}

	private boolean hidden( int index )
	{
		// The screen hides a slot by moving it far to the right, past x 2500.
		return slot( index ).field_75223_e > 2500;
	}

	private void assertSlot( int index, int x, int y )
	{
		// Compares "x,y" as one string, so a failure shows both values.
		assertEquals( "slot " + index, x + "," + y, slot( index ).field_75223_e + "," + slot( index ).field_75221_f );
	}

	// A label drawn centred in the 16-pixel slot at window (x, y), as the frame records it
	private static String label( int x, int y, String text )
	{
		// Each character is 6 pixels wide and is centred in the 16-pixel slot. For example, "0" at
		// (189,33) gives x = 86 + 189 + 5 = 280 and y = 9 + 33 + 5 = 47, written as " 280   47
		// 0".
		return String.format( "%4d %4d  %s", LEFT + x + (16 - text.length() * 6) / 2, TOP + y + 5, text );
	}

	// The Change View button's label, found by its row
	private static String buttonLabel( int y, String text )
	{
		// Only the row is formatted. The text is matched after it, so the button's x doesn't
		// matter.
		return String.format( " %4d  %s", TOP + y, text );
	}

	private void click( int x, int y )
	{
		// Events are given at twice the window scale with y measured from the bottom, so
		// click(100,15) sends (372, 430).
		Mouse.setEvent( (LEFT + x) * 2, (239 - TOP - y) * 2, 0, true, 0 );
		m_gui.func_73867_d();
	}

	private void clickSlot( int index )
	{
		// The +8 clicks the centre of the 16-pixel slot.
		click( slot( index ).field_75223_e + 8, slot( index ).field_75221_f + 8 );
	}

	private void wheel( int x, int y, int dWheel )
	{
		// Button -1 and not pressed, so only the wheel delta counts.
		Mouse.setEvent( (LEFT + x) * 2, (239 - TOP - y) * 2, -1, false, dWheel );
		m_gui.func_73867_d();
	}
}
