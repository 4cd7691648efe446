// Stand-in for the host computer's Lua API interface (dan200.computercraft.core.apis.ILuaAPI).
package dan200.computercraft.core.apis;

import dan200.computercraft.api.lua.ILuaContext;

public interface ILuaAPI
{
	public String[] getNames();
	public void startup();
	public void advance( double _dt );
	public void shutdown();
	public String[] getMethodNames();
	public Object[] callMethod( ILuaContext context, int method, Object[] arguments ) throws Exception;
}
