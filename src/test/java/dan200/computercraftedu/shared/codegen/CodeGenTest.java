/*
 * Builds program disks from icon lists, compiles them into Lua and runs the result under LuaJ with
 * a runner script. The runner swaps turtle, redstone and edu for recorders, so each test compares
 * a comma-joined call log. Code comes from EduAPI method 1, from the disk's data mount, or from
 * CodeGen through a CodeBuilder. Faults come back from EduAPI as false, then a message, then a
 * first and last slot. The mod is loaded as a dedicated server.
 */
package dan200.computercraftedu.shared.codegen;

import static dan200.computercraftedu.ComputerCraftEdu.Items.*;
import static org.junit.Assert.assertEquals;

import dan200.computercraftedu.shared.codegen.parsetree.LinkedProgram;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.apis.EduAPI;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import launcher.Launcher;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;

public class CodeGenTest
{
	// A turtle, redstone and edu that log each call, and a runner that logs each reported slot
	private static final String RUNNER =
		"local log = {}\n" +
		"local function recorder( name ) return function( ... )\n" +
		"  local text = name\n" +
		"  for _, v in ipairs( { ... } ) do text = text .. ' ' .. tostring( v ) end\n" +
		"  log[ #log + 1 ] = text\n" +
		"  return true\n" +
		"end end\n" +
		"turtle = setmetatable( {}, { __index = function( t, name ) return recorder( name ) end } )\n" +
		"redstone = { setOutput = recorder( 'setOutput' ), getInput = function() return false end }\n" +
		"edu = { setVariable = recorder( 'var' ) }\n" +
		"local co = coroutine.create( program )\n" +
		"while coroutine.status( co ) ~= 'dead' do\n" +
		"  local ok, event, slot = coroutine.resume( co )\n" +
		"  assert( ok, event )\n" +
		"  if event == 'edu_slot' then log[ #log + 1 ] = 'slot ' .. slot end\n" +
		"end\n" +
		"return table.concat( log, ', ' )\n";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private TileTurtleJunior m_turtle;

	@Before
	public void setUp() throws Exception
	{
		// No client is needed to compile or run code.
		Launcher.loadMod( false );
		Launcher.newWorld( m_folder.newFolder( "world" ) );
		m_turtle = (TileTurtleJunior)Launcher.placeTurtle( 0, 64, 0 );
	}

	@After
	public void tearDown()
	{
		// Only posts the world unload event, unlike the screen tests, which call saveAndUnload.
		MinecraftForge.EVENT_BUS.post( new WorldEvent.Unload( Launcher.s_world ) );
	}

	// Puts a new disk into the turtle's disk slot and lays the icons (items or stacks) in its first slots
	private ItemStack disk( Object... icons )
	{
		// Each call puts a new disk in slot 16, replacing the one before. A bare item becomes a
		// stack of one, while a stack is laid in as given, such as three Move Forward icons.
		ItemStack disk = new ItemStack( programDisk );
		m_turtle.func_70299_a( 16, disk );
		for( int i = 0; i < icons.length; i++ )
		{
			ItemStack stack = icons[i] instanceof Item ? new ItemStack( (Item)icons[i] ) : (ItemStack)icons[i];
			ItemProgramDisk.getInventory( disk ).func_70299_a( i, stack );
		}
		return disk;
	}

	private static ItemStack number( int value )
	{
		return number.create( value );
	}

	private static ItemStack variable( String name )
	{
		return variable.create( name );
	}

	private Object[] getProgram( boolean debugging ) throws Exception
	{
		// Calls method 1 with the debugging flag. The first value is success, and the second is
		// either a table of code lines or a fault message.
		return new EduAPI( null, m_turtle.getAccess() ).callMethod( null, 1, new Object[] { debugging } );
	}

	@SuppressWarnings( "unchecked" )
	private String runProgram( boolean debugging ) throws Exception
	{
		Map<Object, Object> table = (Map<Object, Object>)getProgram( debugging )[1];
		List<String> code = new ArrayList<String>();
		// The returned table is keyed 1 to n, so the lines are read back in order.
		for( int i = 1; i <= table.size(); i++ )
		{
			code.add( (String)table.get( i ) );
		}
		return run( code );
	}

	private static String run( List<String> code ) throws Exception
	{
		LuaValue globals = JsePlatform.standardGlobals();
		// The compiled code is set as the global "program". The runner runs it as a coroutine,
		// logs each yielded edu_slot event, returns true from every recorded call and answers
		// false to getInput.
		globals.set( "program", load( String.join( "\n", code ), globals ) );
		return load( RUNNER, globals ).call().tojstring();
	}

	private static LuaValue load( String code, LuaValue globals ) throws Exception
	{
		return LoadState.load( new ByteArrayInputStream( code.getBytes( "UTF-8" ) ), "code", globals );
	}

	private String fault( Object... icons ) throws Exception
	{
		disk( icons );
		Object[] result = getProgram( false );
		assertEquals( false, result[0] );
		// Joins the message and the slot range. For example, if, true, then fills slots 1 to 3,
		// and the program ends without "end", so the fault is "Unexpected end of program 4-4".
		return result[1] + " " + result[2] + "-" + result[3];
	}

	@Test
	public void turtleDiskRunsThroughEduAndItsMount() throws Exception
	{
		ItemStack disk = disk( new ItemStack( moveForward, 3, 0 ), turnLeft );
		assertEquals( "forward, forward, forward, turnLeft", runProgram( false ) );

		// The disk's data mount serves the same code as a file named after the disk's default
		// title.
		InputStream stream = programDisk.createDataMount( disk, Launcher.s_world ).openForRead( "Untitled" );
		List<String> code = new ArrayList<String>();
		Scanner scanner = new Scanner( stream, "UTF-8" );
		while( scanner.hasNextLine() )
		{
			code.add( scanner.nextLine() );
		}
		assertEquals( "forward, forward, forward, turnLeft", run( code ) );
	}

	@Test
	public void controlFlowAndPrecedenceFollowTheIcons() throws Exception
	{
		disk(
			variable( "X" ), assign, number( 2 ),
			whileItem, variable( "X" ), greaterThan, number( 0 ), doItem,
			variable( "X" ), assign, variable( "X" ), minus, number( 1 ), moveForward,
			end,
			ifItem, variable( "X" ), equalTo, number( 1 ), then, moveForward,
			elseIf, variable( "X" ), equalTo, number( 0 ), then, turnLeft,
			elseItem, turnRight,
			end,
			forItem, variable( "Y" ), assign, number( 1 ), to, number( 3 ), doItem, dig, end,
			// The loop leaves Y at 3, and times binds before plus
			select, variable( "Y" ), plus, number( 1 ), times, number( 2 ),
			// not binds before and
			setRedstone, not, falseItem, and, falseItem
		);
		// Compiles straight from the grid, without EduAPI, so no slot events are emitted.
		LinkedProgram program = CodeGen.compileProgram( new ProgramDiskGrid( m_turtle.func_70301_a( 16 ) ) );
		CodeBuilder builder = new CodeBuilder();
		program.evaluate( builder, false );
		// X goes from 2 to 0 over two forwards, so the else-if branch turns left. Y runs from 1 to
		// 3 for three digs. Y + 1*2 gives 5. (not false) and false gives false.
		assertEquals( "forward, forward, turnLeft, dig, dig, dig, select 5, setOutput front false", run( builder.getCode() ) );
	}

	@Test
	public void debuggingReportsSlotsAndVariables() throws Exception
	{
		disk(
			variable( "X" ), assign, number( 1 ),
			whileItem, variable( "X" ), greaterThan, number( 0 ), doItem,
			variable( "X" ), assign, variable( "X" ), minus, number( 1 ),
			end,
			forItem, variable( "Y" ), assign, number( 1 ), to, number( 2 ), doItem, end
		);
		// Slots are 1-based, and one is reported when each statement starts: the assignment at 1,
		// the while at 4, the body's assignment at 9, and the for at 15. Each assignment or loop
		// step also reports its variable.
		assertEquals( "slot 1, var X 1, slot 4, slot 9, var X 0, slot 15, var Y 1, var Y 2", runProgram( true ) );
	}

	@Test
	public void nestedDiskBecomesAFunctionWithoutSlots() throws Exception
	{
		// The labelled disk is laid in twice below, at slots 2 and 3 of the outer program.
		ItemStack sub = disk( turnLeft, turnLeft );
		programDisk.setLabel( sub, "Sub" );
		disk( moveForward, sub, sub );
		// Each use reports its outer slot, and the nested disk's two turns run with no slots of
		// their own.
		assertEquals( "slot 1, forward, slot 2, turnLeft, turnLeft, slot 3, turnLeft, turnLeft", runProgram( true ) );
	}

	@Test
	public void faultsGiveTheirMessageAndSlots() throws Exception
	{
		assertEquals( "Unexpected end of program 4-4", fault( ifItem, trueItem, then ) );
		// The range covers the whole bad expression, from number 3 at slot 3 to true at slot 5.
		assertEquals( "Incorrect types 3-5", fault( variable( "X" ), assign, number( 3 ), plus, trueItem ) );
		assertEquals( "Uninitialised variable 2-2", fault( ifItem, variable( "Y" ), then, end ) );
		assertEquals( "Expected boolean 2-2", fault( ifItem, number( 1 ), then, end ) );
		assertEquals( "Unexpected End 1-1", fault( end ) );
		assertEquals( "Unexpected Move Forward 2-2", fault( ifItem, new ItemStack( moveForward, 2, 0 ), then, end ) );
		assertEquals( "Expected \"end\" 5-5", fault( whileItem, trueItem, doItem, moveForward, elseItem ) );

		ItemStack sub = disk( end );
		programDisk.setLabel( sub, "Sub" );
		// A fault inside a nested disk is reported at the slot holding that disk.
		assertEquals( "Problem with Disk 2-2", fault( moveForward, sub ) );

		// A disk inside Holder that takes the top program's title, "Untitled"
		ItemStack holder = disk( disk( turnLeft ) );
		programDisk.setLabel( holder, "Holder" );
		assertEquals( "Name Conflict 2-2", fault( moveForward, holder ) );
	}
}
