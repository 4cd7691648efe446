// Stand-in for the host computer's server-side computer (dan200.computercraft.shared.computer.core.ServerComputer).
package dan200.computercraft.shared.computer.core;

import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.core.apis.IAPIEnvironment;
import dan200.computercraft.core.apis.ILuaAPI;
import dan200.computercraft.core.filesystem.FileSystem;
import dan200.computercraft.core.terminal.Terminal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

import org.luaj.vm2.LoadState;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaThread;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.luaj.vm2.lib.jse.JsePlatform;

public class ServerComputer implements IAPIEnvironment, ILuaContext
{
	/**
	 * This boot code only defines os.pullEventRaw, os.pullEvent and os.run and then runs each file
	 * under rom/autorun, whereas ComputerCraft's BIOS also loads its Lua APIs and starts the
	 * shell.
	 */
	private static final String BIOS =
		"function os.pullEventRaw( filter ) return coroutine.yield( filter ) end\n" +
		"os.pullEvent = os.pullEventRaw\n" +
		"function os.run( env, path, ... )\n" +
		"  local ok, err = pcall( setfenv( loadfile( path ), setmetatable( env, { __index = _G } ) ), ... )\n" +
		"  if not ok then print( err ) end\n" +
		"end\n" +
		"local function runAll( dir )\n" +
		"  for _, name in ipairs( fs.list( dir ) ) do\n" +
		"    local path = dir .. '/' .. name\n" +
		"    if fs.isDir( path ) then runAll( path ) else os.run( {}, path ) end\n" +
		"  end\n" +
		"end\n" +
		"runAll( 'rom/autorun' )\n";

	private final Terminal m_terminal;
	private final FileSystem m_fileSystem = new FileSystem();
	private final NBTTagCompound m_userData = new NBTTagCompound();
	private final List<ILuaAPI> m_apis = new ArrayList<ILuaAPI>();
	private final List<Object[]> m_events = new ArrayList<Object[]>();
	private final Map<Integer,Double> m_timers = new HashMap<Integer,Double>();
	private int m_nextTimerID = 0;
	private LuaTable m_globals;
	private LuaThread m_mainThread;
	private String m_eventFilter;

	public ServerComputer( int termWidth, int termHeight )
	{
		m_terminal = new Terminal( termWidth, termHeight );
	}

	public void addAPI( ILuaAPI api )
	{
		m_apis.add( api );
	}

	public IAPIEnvironment getAPIEnvironment()
	{
		return this;
	}

	@Override
	public FileSystem getFileSystem()
	{
		return m_fileSystem;
	}

	public NBTTagCompound getUserData()
	{
		return m_userData;
	}

	public Terminal getTerminal()
	{
		return m_terminal;
	}

	public void queueEvent( String event, Object... arguments )
	{
		Object[] entry = new Object[ arguments.length + 1 ];
		entry[ 0 ] = event;
		System.arraycopy( arguments, 0, entry, 1, arguments.length );
		m_events.add( entry );
	}

	@Override
	public Object[] pullEvent( String filter )
	{
		return toJava( LuaThread.yield( LuaValue.valueOf( filter ) ) );
	}

	public void turnOn()
	{
		m_globals = JsePlatform.standardGlobals();
		for( ILuaAPI api : m_apis )
		{
			api.startup();
			LuaTable table = new LuaTable();
			String[] methods = api.getMethodNames();
			for( int i = 0; i < methods.length; i++ )
			{
				table.set( methods[ i ], new NativeFunction( api, i, null ) );
			}
			for( String name : api.getNames() )
			{
				m_globals.set( name, table );
			}
		}
		natives( m_globals.get( "os" ), "queueEvent", "startTimer" );
		// Only these term and fs functions exist here, a small part of ComputerCraft's term and fs
		// APIs.
		m_globals.set( "term", natives( new LuaTable(), "write", "clear", "setCursorPos", "setCursorBlink", "getSize" ) );
		m_globals.set( "fs", natives( new LuaTable(), "list", "isDir" ) );
		natives( m_globals, "loadfile" );
		try
		{
			m_mainThread = new LuaThread( LoadState.load( new ByteArrayInputStream( BIOS.getBytes() ), "=bios", m_globals ), m_globals );
			Thread starter = new Thread( () -> resume( LuaValue.NONE ) );
			starter.setDaemon( true );
			starter.start();
			starter.join();
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}
	}

	public void turnOff()
	{
		m_mainThread = null;
		for( ILuaAPI api : m_apis )
		{
			api.shutdown();
		}
	}

	public void advance( double dt )
	{
		Iterator<Map.Entry<Integer,Double>> it = m_timers.entrySet().iterator();
		while( it.hasNext() )
		{
			Map.Entry<Integer,Double> timer = it.next();
			timer.setValue( timer.getValue() - dt );
			if( timer.getValue() <= 0 )
			{
				queueEvent( "timer", timer.getKey() );
				it.remove();
			}
		}
		List<Object[]> events = new ArrayList<Object[]>( m_events );
		m_events.clear();
		// Queued events resume Lua on the caller's thread here, while ComputerCraft runs each
		// computer's Lua on its own computer thread and stops code that goes too long without
		// yielding.
		for( Object[] event : events )
		{
			if( m_eventFilter == null || m_eventFilter.equals( event[ 0 ] ) )
			{
				resume( LuaValue.varargsOf( toLua( event ) ) );
			}
		}
	}

	private void resume( Varargs arguments )
	{
		m_eventFilter = m_mainThread.resume( arguments ).arg( 2 ).optjstring( null );
	}

	private LuaValue natives( LuaValue table, String... names )
	{
		for( String name : names )
		{
			table.set( name, new NativeFunction( null, 0, name ) );
		}
		return table;
	}

	private class NativeFunction extends VarArgFunction
	{
		private final ILuaAPI m_api;
		private final int m_method;
		private final String m_function;

		public NativeFunction( ILuaAPI api, int method, String function )
		{
			m_api = api;
			m_method = method;
			m_function = function;
		}

		@Override
		public Varargs invoke( Varargs args )
		{
			try
			{
				if( m_api == null )
				{
					return callNative( m_function, args );
				}
				Object[] results = m_api.callMethod( ServerComputer.this, m_method, toJava( args ) );
				return results == null ? LuaValue.NONE : LuaValue.varargsOf( toLua( results ) );
			}
			catch( Exception e )
			{
				throw new LuaError( e.getMessage(), 0 );
			}
		}
	}

	private Varargs callNative( String function, Varargs args ) throws Exception
	{
		if( function.equals( "queueEvent" ) )
		{
			// The event name is not checked here, whereas ComputerCraft's os.queueEvent requires a
			// string as its first argument.
			m_events.add( toJava( args ) );
		}
		else if( function.equals( "startTimer" ) )
		{
			m_timers.put( ++m_nextTimerID, args.checkdouble( 1 ) );
			return LuaValue.valueOf( m_nextTimerID );
		}
		else if( function.equals( "write" ) )
		{
			m_terminal.write( args.checkjstring( 1 ) );
		}
		else if( function.equals( "clear" ) )
		{
			m_terminal.clear();
		}
		else if( function.equals( "setCursorPos" ) )
		{
			m_terminal.setCursorPos( args.checkint( 1 ) - 1, args.checkint( 2 ) - 1 );
		}
		else if( function.equals( "setCursorBlink" ) )
		{
			m_terminal.setCursorBlink( args.toboolean( 1 ) );
		}
		else if( function.equals( "getSize" ) )
		{
			return LuaValue.varargsOf( LuaValue.valueOf( m_terminal.getWidth() ), LuaValue.valueOf( m_terminal.getHeight() ) );
		}
		else if( function.equals( "list" ) )
		{
			return LuaValue.listOf( toLua( m_fileSystem.list( args.checkjstring( 1 ) ) ) );
		}
		else if( function.equals( "isDir" ) )
		{
			return LuaValue.valueOf( m_fileSystem.isDir( args.checkjstring( 1 ) ) );
		}
		else if( function.equals( "loadfile" ) )
		{
			try( InputStream stream = m_fileSystem.openForRead( args.checkjstring( 1 ) ) )
			{
				return LoadState.load( stream, "@" + args.checkjstring( 1 ), m_globals );
			}
		}
		return LuaValue.NONE;
	}

	private static Object[] toJava( Varargs args )
	{
		Object[] objects = new Object[ args.narg() ];
		for( int i = 0; i < objects.length; i++ )
		{
			objects[ i ] = CoerceLuaToJava.coerce( args.arg( i + 1 ), Object.class );
		}
		return objects;
	}

	private static LuaValue[] toLua( Object[] objects )
	{
		LuaValue[] values = new LuaValue[ objects.length ];
		for( int i = 0; i < objects.length; i++ )
		{
			values[ i ] = toLua( objects[ i ] );
		}
		return values;
	}

	private static LuaValue toLua( Object object )
	{
		if( object instanceof Map )
		{
			LuaTable table = new LuaTable();
			for( Map.Entry<?,?> entry : ( (Map<?,?>) object ).entrySet() )
			{
				table.set( toLua( entry.getKey() ), toLua( entry.getValue() ) );
			}
			return table;
		}
		return CoerceJavaToLua.coerce( object );
	}
}
