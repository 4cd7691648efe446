package dan200.computercraftedu.shared.turtle.core;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraftedu.shared.codegen.parsetree.Range;

/**
 * The host's turtle access plus the run state that the edu API sets and the screen shows.
 */
public interface ITurtleJuniorAccess extends ITurtleAccess
{
	public void setCurrentlyExecutingProgramSlot( int slot );
	public int getCurrentlyExecutingProgramSlot();
	public void setPaused( boolean paused );
	public boolean getPaused();
	public void setError( String message, Range range );
	public void clearError();
	public boolean getError();
	public Range getErrorRange();
	public void setVariable( String name, String value );
	public void clearVariable( String name );
	public void clearVariables();
}
