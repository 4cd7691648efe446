// Stand-in for the host computer's Lua call context (dan200.computercraft.api.lua.ILuaContext).
package dan200.computercraft.api.lua;

public interface ILuaContext
{
	public Object[] pullEvent( String filter ) throws Exception;
}
