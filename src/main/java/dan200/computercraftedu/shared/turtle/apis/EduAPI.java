/*
 * Provides a Lua API named "edu" that lets a turtle's computer read and drive the program disk
 * held in inventory slot 16. startup clears the turtle's executing slot, pause flag and error,
 * then mounts two resource mounts into the computer's file system. shutdown unmounts those same
 * paths and resets the turtle state again. callMethod dispatches on an index that matches the
 * order of getMethodNames. Its cases either read the disk (returning its manual program or
 * compiling its grid into code lines) or pass slot, pause, error and variable settings to the
 * turtle access object.
 */
package dan200.computercraftedu.shared.turtle.apis;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.filesystem.IMount;
import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.core.apis.IAPIEnvironment;
import dan200.computercraft.core.apis.ILuaAPI;
import dan200.computercraft.core.filesystem.FileSystem;
import dan200.computercraft.core.filesystem.FileSystemException;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.CodeGen;
import dan200.computercraftedu.shared.codegen.CodeGenException;
import dan200.computercraftedu.shared.codegen.ProgramDiskGrid;
import dan200.computercraftedu.shared.codegen.parsetree.LinkedProgram;
import dan200.computercraftedu.shared.codegen.parsetree.Range;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class EduAPI implements ILuaAPI
{
	/**
	 * Supplies the per-computer file system that startup mounts into and shutdown unmounts from.
	 */
	private final IAPIEnvironment m_environment;
    private final ITurtleJuniorAccess m_turtle;
    
    /**
     * Static, so each mount is created once and reused by every EduAPI instance; both stay null
     * until the first startup creates them.
     */
    private static IMount s_autorunMount = null;
	private static IMount s_programsMount = null;
	
	public EduAPI( IAPIEnvironment environment, ITurtleJuniorAccess turtle )
	{
        m_environment = environment;
		m_turtle = turtle;
	}
    
	@Override
	public String[] getNames()
	{
		return new String[] {
            "edu"
		};
	}
    
	@Override
	public void startup()
	{
        // -1 means no slot is marked as executing; setCurrentSlot uses the same value when called
        // without an argument.
        m_turtle.setCurrentlyExecutingProgramSlot( -1 );
        m_turtle.setPaused( false );
        m_turtle.clearError();
        
        FileSystem fileSystem = m_environment.getFileSystem();
		synchronized( fileSystem )
        {
			try {
				// If createResourceMount returns null, the second check skips mounting, and a
				// later startup tries to create the mount again.
				if( s_autorunMount == null )
				{
					s_autorunMount = ComputerCraftAPI.createResourceMount( ComputerCraftEdu.class, "computercraftedu", "lua/rom/autorun/edu" );
				}
				if( s_autorunMount != null )
				{
					fileSystem.mount( "rom", "rom/autorun/edu", s_autorunMount );
				}
			} catch( FileSystemException e ) { }
            
			try {
				if( s_programsMount == null )
				{
					s_programsMount = ComputerCraftAPI.createResourceMount( ComputerCraftEdu.class, "computercraftedu", "lua/rom/programs/edu" );
				}
				if( s_programsMount != null )
				{
					fileSystem.mount( "rom", "rom/programs/edu", s_programsMount );
				}
			} catch( FileSystemException e ) { }
        }
	}
    
	@Override
	public void advance( double _dt )
	{
	}
    
	@Override
	public void shutdown()
	{
        FileSystem fileSystem = m_environment.getFileSystem();
		synchronized( fileSystem )
        {
			// These paths must match the mount points used in startup.
			fileSystem.unmount( "rom/autorun/edu" );
            fileSystem.unmount( "rom/programs/edu" );
        }
        
        m_turtle.setCurrentlyExecutingProgramSlot( -1 );
        m_turtle.setPaused( false );
        m_turtle.clearError();
	}
    
	@Override
	public String[] getMethodNames()
	{
		// The position of each name is the method index that callMethod switches on, from
		// hasProgram as 0 to clearVariables as 10. Inserting or reordering a name without changing
		// the cases sends calls to the wrong method.
		return new String[]{
            "hasProgram",
            "getProgram",
            "setCurrentSlot",
            "setPaused",
            "setError",
            "clearError",
            "setManualProgram",
            "revertManualProgram",
            "setVariable",
			"clearVariable",
			"clearVariables",
		};
	}
    
	@Override
	public Object[] callMethod( ILuaContext context, int method, Object[] arguments ) throws Exception
	{
		switch( method )
		{
			case 0:
			{
                // Check if a program is present
                ItemStack stack = m_turtle.getInventory().func_70301_a( 16 );
				// An empty slot and a slot holding any other item both give false.
				if( stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
				{
					return new Object[]{ true };
				}
                return new Object[]{ false };
			}
			case 1:
			{
				boolean debugging = false;
				// The optional debugging flag is read only from a Boolean first argument; any
				// other value leaves it false.
				if( arguments.length > 0 && arguments[0] instanceof Boolean )
				{
					debugging = (Boolean) arguments[0];
				}
                
                // Get program
				List<String> instructions = null;
				ItemStack stack = m_turtle.getInventory().func_70301_a( 16 );
				if( stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
				{
                    // A stored manual program takes priority, and the disk's grid is compiled only
                    // when no manual program is present.
                    if( ItemProgramDisk.hasManualProgram( stack ) )
                    {
                        instructions = ItemProgramDisk.getManualProgram( stack );
                    }
                    else
                    {
                        try
                        {
                            // The grid is compiled, then evaluated into a CodeBuilder with the
                            // debugging flag; the builder's collected lines become the instruction
                            // list.
                            LinkedProgram program = CodeGen.compileProgram( new ProgramDiskGrid( stack ) );
                            CodeBuilder builder = new CodeBuilder();
                            program.evaluate( builder, debugging );
                            instructions = builder.getCode();
                        }
                        catch( CodeGenException e  )
                        {
                            // Compile error
                            Range range = e.getRange();
                            return new Object[] {
                                false,
                                e.getMessage(),
                                range.getFirstLine() + 1,
                                range.getLastLine() + 1
                            };
                        }
                    }	
				}
                
                // Translate to Lua objects
				int n = 0;
				Map<Object,Object> table = new HashMap<Object,Object>();
				if( instructions != null )
				{
					Iterator<String> it = instructions.iterator();
					while( it.hasNext() )
					{
						String instruction = it.next();
						table.put( ++n, instruction );
					}
				}
                
                // Return instructions
				return new Object[]{ true, table };
			}
			case 2:
			{
				// setCurrentSlot
				if( arguments.length >= 1 && arguments[0] != null )
				{
					if( !( arguments[0] instanceof Number ) )
					{
						throw new Exception( "Expected number" );
					}
					// The number is truncated to an int and converted from the 1-100 Lua range to
					// a 0-based slot, so 5 becomes 4.
					int executingLine = ((Number) arguments[0]).intValue();
					if( executingLine < 1 || executingLine > 100 )
					{
						throw new Exception( "Expected number in range 1-100" );
					}
					m_turtle.setCurrentlyExecutingProgramSlot( executingLine - 1 );
				}
				else
				{
					m_turtle.setCurrentlyExecutingProgramSlot( -1 );
				}
				return null;
			}
			case 3:
			{
				// setPaused
				if( arguments.length >= 1 && arguments[0] instanceof Boolean )
				{
					boolean paused = ((Boolean) arguments[0]).booleanValue();
					m_turtle.setPaused( paused );
					return null;
				}
				throw new Exception( "Expected boolean" );
			}
			case 4:
			{
				// setError
				if( arguments.length >= 1 && arguments[0] instanceof String )
				{
					String message = (String) arguments[0];
					Range range = null;
					// The line range is optional: with one or two arguments the range stays null,
					// so a lone second argument is ignored.
					if( arguments.length >= 3 )
					{
						if( !(arguments[1] instanceof Number) || !(arguments[2] instanceof Number) )
						{
							throw new Exception( "Expected string, number, number" );
						}
						int startLine = ((Number) arguments[1]).intValue();
						int endLine = ((Number) arguments[2]).intValue();
						if( startLine < 1 || startLine > 100 || endLine < 1 || endLine > 100 )
						{
							throw new Exception( "Expected number in range 1-100" );
						}
                        // Equal start and end lines are allowed. For example, setError("msg", 2,
                        // 4) stores Range(1, 3), while (4, 2) is rejected.
                        if( endLine < startLine )
                        {
                            throw new Exception( "Expected positive sized range" );
                        }
						range = new Range( startLine - 1, endLine - 1 );
					}
					
					m_turtle.setError( message, range );
                    return null;
				}
				throw new Exception( "Expected string" );
			}
			case 5:
			{
				// clearError
				m_turtle.clearError();
                return null;
			}
			case 6:
			{
				// setManualProgram
                ItemStack stack = m_turtle.getInventory().func_70301_a( 16 );
				// If slot 16 holds no program disk, the call does nothing and returns null without
				// raising an error.
				if( stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
				{
                    // Each argument becomes one instruction line, in order. With zero arguments an
                    // empty array is stored, which still counts as a manual program.
                    String[] instructions = new String[ arguments.length ];
                    for( int i=0; i<arguments.length; ++i )
                    {
                        if( arguments[i] == null || !( arguments[i] instanceof String ) )
                        {
                            throw new Exception( "Expected strings" );
                        }
                        instructions[i] = (String) arguments[i];
                    }
                    ItemProgramDisk.setManualProgram( stack, instructions );
                    m_turtle.getInventory().func_70296_d();
				}
                return null;
			}
			case 7:
			{
				// revertManualProgram
                ItemStack stack = m_turtle.getInventory().func_70301_a( 16 );
				if( stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
				{
                    // Removing the manual program makes the next getProgram compile the disk grid
                    // again.
                    ItemProgramDisk.removeManualProgram( stack );
                    m_turtle.getInventory().func_70296_d();
				}
                return null;
			}
            case 8:
            {
                // setVariable
                if ( arguments.length >= 2 && arguments[0] instanceof String && arguments[1] instanceof String )
                {
                    String name = (String)arguments[0];
                    String value = (String)arguments[1];
                    m_turtle.setVariable( name, value );
                    return null;
                }
                throw new Exception( "Expected string, string" );
            }
            case 9:
            {
                // clearVariable
                if ( arguments.length >= 1 && arguments[0] instanceof String )
                {
                    String name = (String)arguments[0];
                    m_turtle.clearVariable( name );
                    return null;
                }
                throw new Exception( "Expected string" );
            }
            case 10:
            {
                // clearVariables
                m_turtle.clearVariables();
                return null;
            }
		}
        
		// Any index outside 0-10 returns null, which gives the Lua caller no values.
		return null;
	}
}
