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
		return new String[] { "redstone" };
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
		return new String[] { "getInput", "setOutput" };
	}

	@Override
	public Object[] callMethod( ILuaContext context, int method, Object[] arguments ) throws Exception
	{
		if( method == 1 )
		{
			m_outputs.put( (String) arguments[ 0 ], (Boolean) arguments[ 1 ] );
			return null;
		}
		// Any call but setOutput returns false in this stub, where ComputerCraft's redstone API
		// reports the real input on the side asked for.
		return new Object[] { false };
	}
}
