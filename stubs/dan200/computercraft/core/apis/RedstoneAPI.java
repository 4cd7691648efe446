// Stand-in for the host computer's redstone Lua API (dan200.computercraft.core.apis.RedstoneAPI).
package dan200.computercraft.core.apis;

import dan200.computercraft.api.lua.ILuaContext;

import java.util.HashMap;
import java.util.Map;

public class RedstoneAPI implements ILuaAPI
{
	private final Map<String,Boolean> m_outputs = new HashMap<String,Boolean>();

	@Override
	public String[] getNames()
	{
		return new String[] { "redstone", "rs" };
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
		return new String[] { "getInput", "setOutput", "getOutput" };
	}

	@Override
	public Object[] callMethod( ILuaContext context, int method, Object[] arguments ) throws Exception
	{
		if( arguments.length < 1 || !( arguments[ 0 ] instanceof String ) )
		{
			throw new Exception( "Expected string" );
		}
		String side = (String) arguments[ 0 ];
		switch( method )
		{
			case 0:
			{
				return new Object[] { false };
			}
			case 1:
			{
				if( arguments.length < 2 || !( arguments[ 1 ] instanceof Boolean ) )
				{
					throw new Exception( "Expected string, boolean" );
				}
				m_outputs.put( side, (Boolean) arguments[ 1 ] );
				return null;
			}
			default:
			{
				return new Object[] { m_outputs.containsKey( side ) && m_outputs.get( side ) };
			}
		}
	}
}
