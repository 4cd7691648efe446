/*
 * Extends the host's turtle brain with the state needed for a beginner's program run. The
 * executing slot, pause flag, error flag and error range live in fields, which
 * ContainerTurtleJunior reads and sends to the client as progress-bar values. The error message
 * and the variables are written as string tags into the server computer's user data. When the
 * owner has no server computer, those writes are skipped, but the fields still change.
 */
package dan200.computercraftedu.shared.turtle.core;

import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraftedu.shared.codegen.parsetree.Range;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Keeps the run state of a Beginner's Turtle. The error message and the variables go into the
 * computer's user data, which the client's screen reads.
 */
public class TurtleBrainJunior extends TurtleBrain implements ITurtleJuniorAccess
{
	private final TileTurtleJunior m_owner;
	/**
	 * -1 means that no program slot is executing.
	 */
	private int m_currentlyExecutingProgramSlot = -1;
	private boolean m_paused = false;
	private boolean m_error = false;
	private Range m_errorRange = null;
	
	public TurtleBrainJunior( TileTurtleJunior turtle )
	{
		super( turtle );
		m_owner = turtle;
	}
	
	@Override
	public void setCurrentlyExecutingProgramSlot( int slot )
	{
		m_currentlyExecutingProgramSlot = slot;
	}
	
	@Override
	public int getCurrentlyExecutingProgramSlot()
	{
		return m_currentlyExecutingProgramSlot;
	}
	
	@Override
	public void setPaused( boolean paused )
	{
		m_paused = paused;
	}
	
	@Override
	public boolean getPaused()
	{
		return m_paused;
	}
	
	@Override
	public void setError( String message, Range range )
	{
		// The flag and range are set even when no user data is available, so the container still
		// reports the error.
		m_error = true;
		m_errorRange = range;
		NBTTagCompound userData = getUserData();
		if( userData != null )
		{
			userData.func_74778_a( "edu_errorMessage", message );
		}
	}
	
	@Override
	public void clearError()
	{
		m_error = false;
		m_errorRange = null;
		NBTTagCompound userData = getUserData();
		if( userData != null )
		{
			userData.func_82580_o( "edu_errorMessage" );
		}
	}
	
	@Override
	public boolean getError()
	{
		return m_error;
	}
	
	@Override
	public Range getErrorRange()
	{
		return m_errorRange;
	}
	
	@Override
	public void setVariable( String name, String value )
	{
		NBTTagCompound userData = getUserData();
		if( userData != null )
		{
			// Each variable is a separate tag carrying the edu_variable_ prefix, so A becomes
			// edu_variable_A. clearVariables relies on that prefix to find them.
			userData.func_74778_a( "edu_variable_" + name, value );
		}
	}
	
	@Override
	public void clearVariable( String name )
	{
		NBTTagCompound userData = getUserData();
		if( userData != null )
		{
			userData.func_82580_o( "edu_variable_" + name );
		}
	}
	
	@Override
	public void clearVariables()
	{
		NBTTagCompound userData = getUserData();
		if( userData != null )
		{
			// Collected first, so the tags are not removed while being iterated
			List<String> names = new ArrayList<String>();
			Iterator it = userData.func_74758_c().iterator();
			while( it.hasNext() )
			{
				String name = ((NBTBase)it.next()).func_74740_e();
				// Only tags with the variable prefix are removed, so the error message tag
				// survives.
				if( name.startsWith( "edu_variable_" ) )
				{
					names.add( name );
				}
			}
			for( String name : names )
			{
				userData.func_82580_o( name );
			}
		}
	}
	
	private NBTTagCompound getUserData()
	{
		// Null when the owner has no server computer, which turns every user-data method above
		// into a no-op.
		ServerComputer computer = m_owner.getServerComputer();
		if( computer != null )
		{
			return computer.getUserData();
		}
		return null;
	}
}
