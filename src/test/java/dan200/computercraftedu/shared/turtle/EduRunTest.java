/*
 * Drives a turtle junior's screen on the launcher's world. setUp puts a turtle at 0, 64, 0 with a
 * program disk in slot 16. Each test lays icons or a Lua program on the disk, opens the screen by
 * right-clicking the block, and presses buttons and keys through the screen's protected handlers.
 * Time moves only through Launcher.tick, so checks come after ticks. Results are read from the
 * container's slot, paused and error flags, from "turtle: " lines printed to the captured standard
 * output, and from the text of a drawn frame.
 */
package dan200.computercraftedu.shared.turtle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.client.gui.GuiTurtleJunior;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleJunior;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

/**
 * Run, Debug, Pause, Resume, Step, Abort and the Code view, driven through the turtle's screen
 * on the launcher's world.
 */
public class EduRunTest
{
	// Window-relative x of the buttons, all in the row at y 10; Run, Resume and Abort share one place
	private static final int RUN = 30, DEBUG = 48, STEP = 66, CHANGE_VIEW = 210;

	/**
	 * Gives each test a fresh folder for its world, which JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	/**
	 * The turtle placed at 0, 64, 0; open() right-clicks that same position.
	 */
	private TileTurtleJunior m_turtle;
	/**
	 * The disk stack as read back from the turtle's slot 16; every helper that changes the program
	 * writes to it.
	 */
	private ItemStack m_disk;
	/**
	 * The real standard output, held so tearDown can put it back.
	 */
	private PrintStream m_stdout;
	/**
	 * Collects all printed output of one test; JUnit builds a new instance for each test method,
	 * so turtle calls from earlier tests never show up here.
	 */
	private ByteArrayOutputStream m_output = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception
	{
		Launcher.loadMod( true );
		Launcher.newWorld( m_folder.newFolder( "world" ) );
		m_turtle = (TileTurtleJunior)Launcher.placeTurtle( 0, 64, 0 );
		// Slot 16 is the disk slot; the stack is read back from it so the tests act on what the
		// turtle holds.
		m_turtle.func_70299_a( 16, new ItemStack( Items.programDisk ) );
		m_disk = m_turtle.func_70301_a( 16 );
		m_stdout = System.out;
		// Autoflush is on, so each printed line reaches m_output without waiting for a flush.
		System.setOut( new PrintStream( m_output, true ) );
		designView();
	}

	@After
	public void tearDown() throws Exception
	{
		// Output is restored first so it is back even if unloading throws.
		System.setOut( m_stdout );
		Launcher.saveAndUnload();
		designView();
	}

	@Test
	public void runMovesTheTurtleAndClosesTheScreen() throws Exception
	{
		// A stack size of 2 on one icon repeats it, giving the two forward calls checked below.
		ItemStack forward = Items.moveForward.create();
		forward.field_77994_a = 2;
		lay( forward, Items.turnLeft.create() );
		open();
		click( RUN );
		// Ten ticks let the three moves finish; pressing Run has already closed the screen.
		tick( 10 );
		assertNull( screen() );
		assertEquals( Arrays.asList( "turtle: forward", "turtle: forward", "turtle: turnLeft" ), turtleCalls() );
		// -1 is the slot value while nothing runs.
		assertEquals( -1, m_turtle.getAccess().getCurrentlyExecutingProgramSlot() );
	}

	@Test
	public void debugStepsPausesAndResumes() throws Exception
	{
		// for X = 1 to 4 do moveForward end
		lay( Items.forItem.create(), Items.variable.create( "X" ), Items.assign.create(), Items.number.create( 1 ), Items.to.create(),
			Items.number.create( 4 ), Items.doItem.create(), Items.moveForward.create(), Items.end.create() );
		// Debug starts the program paused on slot 0, before any assignment, so no variables are
		// shown yet.
		open();
		click( DEBUG );
		assertState( 0, true );
		assertEquals( "", variables() );

		// The for header fills slots 0 to 6, so one Step runs it, sets X to 1 and halts on the
		// Move Forward in slot 7 before moving.
		click( STEP );
		tick( 2 );
		assertState( 7, true );
		assertEquals( "X 1", variables() );
		assertEquals( 0, turtleCalls().size() );

		// Each further Step runs one move and comes back round to slot 7 with X counted up.
		click( STEP );
		tick( 2 );
		assertState( 7, true );
		assertEquals( "X 2", variables() );
		assertEquals( 1, turtleCalls().size() );

		// Resume, then Pause: it holds at the next statement and stays there
		click( RUN );
		// click itself ticks once, so only one tick passes between Resume and Pause.
		click( RUN );
		tick( 2 );
		int calls = turtleCalls().size();
		// Fewer than four calls shows it halted before the loop ended.
		assertTrue( calls < 4 );
		// Five more ticks with the same count show the pause holds.
		tick( 5 );
		assertState( 7, true );
		assertEquals( calls, turtleCalls().size() );

		// Resuming lets the loop finish: four moves in total, the slot back at -1, and the
		// variable column emptied.
		click( RUN );
		tick( 6 );
		assertState( -1, false );
		assertEquals( 4, turtleCalls().size() );
		assertEquals( "", variables() );
	}

	@Test
	public void variablesPastSixScrollIntoView() throws Exception
	{
		// A = 1 ... G = 7, then Move Forward x50
		ItemStack[] icons = new ItemStack[ 22 ];
		// Each of the seven assignments takes three slots (variable, Assign, Number), so they fill
		// slots 0 to 20 and the move sits in slot 21.
		for( int v = 0; v < 7; v++ )
		{
			icons[ v * 3 ] = Items.variable.create( String.valueOf( (char)('A' + v) ) );
			icons[ v * 3 + 1 ] = Items.assign.create();
			icons[ v * 3 + 2 ] = Items.number.create( v + 1 );
		}
		icons[ 21 ] = Items.moveForward.create();
		// Fifty forward moves keep the program running while the variables are read.
		icons[ 21 ].field_77994_a = 50;
		lay( icons );
		open();
		click( DEBUG );
		// Debug then Resume runs at normal speed; twelve ticks get past the seven assignments, but
		// the column shows only six rows, A to F.
		click( RUN );
		tick( 12 );
		assertEquals( "A 1 B 2 C 3 D 4 E 5 F 6", variables() );

		// One notch of the wheel over the variables scrolls one row
		wheel( 200, 60 );
		// A negative wheel amount scrolls down, so A leaves the top and G appears.
		assertEquals( "B 2 C 3 D 4 E 5 F 6 G 7", variables() );
	}

	@Test
	public void pauseAndStepHoldAProgramWithoutSlots() throws Exception
	{
		// A manual program has no icon slots, yet it reports slot 0 while it runs, as the checks
		// below show.
		ItemProgramDisk.setManualProgram( m_disk, new String[] { "for i = 1, 50 do turtle.forward() end" } );
		open();
		click( RUN );
		tick( 4 );
		// Run closed the screen, so it is opened again to reach Pause.
		open();
		// Pause shares Run's place
		click( RUN );
		tick( 2 );
		// The count is taken two ticks after Pause; the three ticks that follow must add no call.
		int calls = turtleCalls().size();
		tick( 3 );
		assertState( 0, true );
		assertEquals( calls, turtleCalls().size() );

		// Step runs exactly one more turtle call and stays paused.
		click( STEP );
		tick( 3 );
		assertState( 0, true );
		assertEquals( calls + 1, turtleCalls().size() );
	}

	@Test
	public void faultyGridMarksItsSlot() throws Exception
	{
		// Then in slot 3 is followed by an empty slot, so the if has no body and no end.
		lay( Items.moveForward.create(), Items.ifItem.create(), Items.trueItem.create(), Items.then.create() );
		open();
		click( RUN );
		tick( 12 );
		// A faulty grid leaves the screen open, unlike the successful run.
		assertNotNull( screen() );
		assertState( -1, false );
		assertTrue( container().getError() );
		// The empty slot after Then, where the program ends too early
		assertEquals( 4, container().getErrorRange().getFirstLine() );
		assertEquals( 4, container().getErrorRange().getLastLine() );
		// No turtle call at all: the grid is rejected before its first icon runs.
		assertEquals( 0, turtleCalls().size() );
	}

	@Test
	public void luaErrorShowsItsMessageUntilAbort() throws Exception
	{
		// Calling an undefined global fails on the first statement, so the program stops at slot
		// 0, not paused, with the Lua message drawn.
		ItemProgramDisk.setManualProgram( m_disk, new String[] { "missingFunction()" } );
		open();
		click( RUN );
		tick( 2 );
		assertState( 0, false );
		assertTrue( container().getError() );
		assertTrue( frame().contains( "attempt to call nil" ) );

		// After an error the Run place is Abort; it clears the error and the drawn message and
		// returns the slot to -1.
		click( RUN );
		assertState( -1, false );
		assertFalse( container().getError() );
		assertFalse( frame().contains( "attempt to call nil" ) );
	}

	@Test
	public void typingInTheCodeViewEditsTheProgramUntilRevert() throws Exception
	{
		lay( Items.moveForward.create(), Items.turnLeft.create() );
		open();
		// Switches to the Code view, which shows the Lua generated from the icons.
		click( CHANGE_VIEW );
		assertTrue( frame().contains( "turtle.forward()" ) );

		// The x lands at the cursor, here the start of the first line, and turns the program into
		// a manual one stored on the disk line by line.
		key( 'x', 45 );
		tick( 2 );
		assertTrue( container().getManuallyEdited() );
		assertEquals( Arrays.asList( "xturtle.forward()", "turtle.turnLeft()" ), ItemProgramDisk.getManualProgram( m_disk ) );
		String frame = frame();
		assertTrue( frame.contains( "xturtle.forward()" ) );
		// The frame now also draws Revert.
		assertTrue( frame.contains( "  Revert" ) );

		// Enter and typing scroll the view down and sideways; the shorter code after Revert is shown from its start
		for( int i = 0; i < 12; i++ )
		{
			key( '\r', 28 );
		}
		for( int i = 0; i < 40; i++ )
		{
			key( 'y', 21 );
		}
		tick( 2 );
		// Clicking the view button's place while edited removes the manual program from the disk,
		// and the generated code is shown again.
		click( CHANGE_VIEW );
		tick( 2 );
		assertFalse( container().getManuallyEdited() );
		assertNull( ItemProgramDisk.getManualProgram( m_disk ) );
		frame = frame();
		assertFalse( frame.contains( "xturtle.forward()" ) );
		assertTrue( frame, frame.contains( "  turtle.forward()" ) && frame.contains( "  turtle.turnLeft()" ) );
	}

	@Test
	public void eduMethodsAnswerTheirArgumentErrors() throws Exception
	{
		// Each table entry is a function and its arguments; pcall catches the error each bad call
		// raises, and error with level 0 raises the joined messages without a position prefix.
		String[] program = new String[] {
			"local calls = { { edu.setCurrentSlot, 'x' }, { edu.setCurrentSlot, 0 }, { edu.setPaused, 1 }, { edu.setError },",
			"  { edu.setError, 'm', 'a', 1 }, { edu.setError, 'm', 0, 1 }, { edu.setError, 'm', 5, 3 },",
			"  { edu.setManualProgram, 'a', 1 }, { edu.setVariable, 'X' }, { edu.clearVariable, 1 } }",
			"local errors = {}",
			"for i, call in ipairs( calls ) do",
			"  local ok, message = pcall( unpack( call ) )",
			"  errors[ i ] = message",
			"end",
			"error( table.concat( errors, '|' ), 0 )"
		};
		ItemProgramDisk.setManualProgram( m_disk, program );
		open();
		click( RUN );
		tick( 2 );
		assertTrue( container().getError() );
		// Messages appear in call order, joined by '|'. setCurrentSlot wants a number in 1 to 100,
		// setPaused a boolean, and setError a message with first and last slots in range and last
		// not before first. setManualProgram takes only strings, setVariable a name and a value
		// string, and clearVariable a string.
		assertTrue( frame().contains( "Expected number|Expected number in range 1-100|Expected boolean|Expected string|" +
			"Expected string, number, number|Expected number in range 1-100|Expected positive sized range|" +
			"Expected strings|Expected string, string|Expected string" ) );
		// The failed setManualProgram call left the disk's program unchanged.
		assertEquals( Arrays.asList( program ), ItemProgramDisk.getManualProgram( m_disk ) );
	}

	/**
	 * Puts the icons into disk slots 0 upwards in order; slots past the last icon keep what they
	 * had.
	 */
	private void lay( ItemStack... icons )
	{
		for( int i = 0; i < icons.length; i++ )
		{
			ItemProgramDisk.getInventory( m_disk ).func_70299_a( i, icons[ i ] );
		}
	}

	private void open()
	{
		// The two ticks let the screen appear before screen() is read.
		Launcher.rightClick( 0, 64, 0 );
		tick( 2 );
	}

	private static GuiScreen screen()
	{
		// Whatever screen is open, or null once a run has closed it.
		return Minecraft.func_71410_x().field_71462_r;
	}

	private static ContainerTurtleJunior container()
	{
		// Needs the turtle screen open; with none, reading the field of a null screen throws.
		return (ContainerTurtleJunior)((GuiTurtleJunior)screen()).field_74193_d;
	}

	// The screen keeps its view in statics, so each test starts and leaves it in Design
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	private static void designView() throws Exception
	{
		// Each named field must hold an enum with a constant named Design, else valueOf throws
		// IllegalArgumentException.
		for( String name : new String[] { "s_view", "s_previousView" } )
		{
			Field field = GuiTurtleJunior.class.getDeclaredField( name );
			// The fields are private, so access is opened; set with a null target works because
			// they are static.
			field.setAccessible( true );
			field.set( null, Enum.valueOf( (Class)field.getType(), "Design" ) );
		}
	}

	private static void click( int x ) throws Exception
	{
		GuiScreen screen = screen();
		// The 254 by 222 window is centred, so x is shifted by half the spare width: on a 480-wide
		// screen, x 30 becomes 113 + 30 = 143. Y 11 falls inside the button row at 10, and button
		// 0 is the left button.
		call( "func_73864_a", x + (screen.field_73880_f - 254) / 2, 11 + (screen.field_73881_g - 222) / 2, 0 );
		// This single tick is all that follows Debug and Abort before their checks.
		tick( 1 );
	}

	private static void wheel( int x, int y )
	{
		GuiScreen screen = screen();
		int top = (screen.field_73881_g - 222) / 2;
		// The event position is the centred window point scaled by two, with y counted up from the
		// bottom instead of down from the top; -120 is the wheel amount.
		Mouse.setEvent( (x + (screen.field_73880_f - 254) / 2) * 2, (screen.field_73881_g - 1 - top - y) * 2, -1, false, -120 );
		// The screen reads the event just set and scrolls whatever lies under that point.
		screen.func_73867_d();
	}

	private static void key( char c, int code ) throws Exception
	{
		// The key handler is protected, so it is looked up and called reflectively with the
		// character and key code.
		Method method = GuiTurtleJunior.class.getDeclaredMethod( "func_73869_a", char.class, int.class );
		method.setAccessible( true );
		method.invoke( screen(), c, code );
	}

	/**
	 * Used by click for the mouse-press handler, with x, y and button.
	 */
	private static void call( String name, int x, int y, int button ) throws Exception
	{
		Method method = GuiTurtleJunior.class.getDeclaredMethod( name, int.class, int.class, int.class );
		method.setAccessible( true );
		method.invoke( screen(), x, y, button );
	}

	private static void tick( int n )
	{
		for( int i = 0; i < n; i++ )
		{
			Launcher.tick();
		}
	}

	private static String frame()
	{
		// Each frame line holds x, y and text, the format variables() parses.
		return Launcher.drawFrame();
	}

	private static void assertState( int slot, boolean paused )
	{
		assertEquals( slot, container().getCurrentlyExecutingSlot() );
		assertEquals( paused, container().getPaused() );
	}

	// The text drawn in the variables column of the Design view (screen x 275 to 340)
	private static String variables()
	{
		StringBuilder shown = new StringBuilder();
		for( String line : frame().split( "\n" ) )
		{
			// Splitting into at most three parts keeps drawn text that holds spaces whole.
			String[] parts = line.trim().split( "\\s+", 3 );
			int x = Integer.parseInt( parts[ 0 ] ), y = Integer.parseInt( parts[ 1 ] );
			// Only text inside the column counts, x 275 to 339 and y 40 to 139; lines with no text
			// part are skipped.
			if( parts.length == 3 && x >= 275 && x < 340 && y >= 40 && y < 140 )
			{
				// Joined with single spaces in frame order, so rows "A 1" and "B 2" give "A 1 B
				// 2".
				shown.append( shown.length() > 0 ? " " : "" ).append( parts[ 2 ] );
			}
		}
		return shown.toString();
	}

	private List<String> turtleCalls()
	{
		List<String> calls = new ArrayList<String>();
		// Reads everything printed since setUp, so counts only grow during a test.
		for( String line : m_output.toString().split( "\n" ) )
		{
			if( line.startsWith( "turtle: " ) )
			{
				// trim drops a trailing carriage return, so lines match on any line separator.
				calls.add( line.trim() );
			}
		}
		return calls;
	}
}
