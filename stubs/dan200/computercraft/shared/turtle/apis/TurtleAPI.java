// Stand-in for the host computer's turtle Lua API (dan200.computercraft.shared.turtle.apis.TurtleAPI).
package dan200.computercraft.shared.turtle.apis;

import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.core.apis.ILuaAPI;
import dan200.computercraft.shared.computer.core.ServerComputer;

import net.minecraft.item.ItemStack;

public class TurtleAPI implements ILuaAPI
{
	private static final String[] METHODS = {
		"forward", "back", "up", "down", "turnLeft", "turnRight",
		"dig", "digUp", "digDown", "place", "placeUp", "placeDown",
		"detect", "detectUp", "detectDown", "attack", "attackUp", "attackDown",
		"drop", "dropUp", "dropDown", "suck", "suckUp", "suckDown",
		"compare", "compareUp", "compareDown", "equipLeft", "equipRight",
		"select", "getItemCount"
	};

	private final ServerComputer m_computer;
	private final ITurtleAccess m_turtle;
	private int m_nextCommandID = 0;

	public TurtleAPI( ServerComputer computer, ITurtleAccess turtle )
	{
		m_computer = computer;
		m_turtle = turtle;
	}

	@Override
	public String[] getNames()
	{
		return new String[] { "turtle" };
	}

	@Override
	public void startup()
	{
	}

	@Override
	public void advance( double _dt )
	{
	}

	@Override
	public void shutdown()
	{
	}

	@Override
	public String[] getMethodNames()
	{
		return METHODS;
	}

	@Override
	public Object[] callMethod( ILuaContext context, int method, Object[] arguments ) throws Exception
	{
		String name = METHODS[ method ];
		System.out.println( "turtle: " + name );
		if( name.equals( "getItemCount" ) )
		{
			// Any slot argument is ignored and the selected slot is read, unlike ComputerCraft's
			// getItemCount, which takes an optional slot.
			ItemStack stack = m_turtle.getInventory().func_70301_a( m_turtle.getSelectedSlot() );
			return new Object[] { stack == null ? 0 : stack.field_77994_a };
		}
		if( name.equals( "select" ) )
		{
			if( arguments.length < 1 || !( arguments[ 0 ] instanceof Number ) )
			{
				throw new Exception( "Expected number" );
			}
			int slot = ( (Number) arguments[ 0 ] ).intValue();
			if( slot < 1 || slot > 16 )
			{
				throw new Exception( "Slot number " + slot + " out of range" );
			}
			m_turtle.setSelectedSlot( slot - 1 );
		}

		int id = ++m_nextCommandID;
		// No command touches the world: the stub answers each one itself, with false for detect
		// and compare calls and true for all others, where ComputerCraft reports what the turtle
		// really did.
		m_computer.queueEvent( "turtle_response", id, !name.startsWith( "detect" ) && !name.startsWith( "compare" ) );
		while( true )
		{
			Object[] response = context.pullEvent( "turtle_response" );
			if( ( (Number) response[ 1 ] ).intValue() == id )
			{
				return new Object[] { response[ 2 ] };
			}
		}
	}
}
