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
import org.luaj.vm2.lib.jse.JsePlatform;

public class ServerComputer
{
	private static final String BIOS =
		"function os.pullEventRaw( filter ) return coroutine.yield( filter ) end\n" +
		"function os.pullEvent( filter )\n" +
		"  local event = { os.pullEventRaw( filter ) }\n" +
		"  if event[1] == 'terminate' then error( 'Terminated', 0 ) end\n" +
		"  return unpack( event )\n" +
		"end\n" +
		"function os.run( env, path, ... )\n" +
		"  local fn, err = loadfile( path )\n" +
		"  if not fn then print( err ) return false end\n" +
		"  setfenv( fn, setmetatable( env, { __index = _G } ) )\n" +
		"  local ok, err = pcall( fn, ... )\n" +
		"  if not ok then print( err ) end\n" +
		"  return ok\n" +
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
	private final Map<Integer,Integer> m_timers = new HashMap<Integer,Integer>();
	private int m_nextTimerID = 0;
	private LuaTable m_globals = null;
	private LuaThread m_mainThread = null;
	private String m_eventFilter = null;

	private final IAPIEnvironment m_environment = new IAPIEnvironment()
	{
		@Override
		public FileSystem getFileSystem()
		{
			return m_fileSystem;
		}
	};

	private final ILuaContext m_context = new ILuaContext()
	{
		@Override
		public Object[] pullEvent( String filter )
		{
			return toJava( LuaThread.yield( filter == null ? LuaValue.NONE : LuaValue.valueOf( filter ) ), 1 );
		}
	};

	public ServerComputer( int instanceID, int id, int termWidth, int termHeight )
	{
		m_terminal = new Terminal( termWidth, termHeight );
	}

	public void addAPI( ILuaAPI api )
	{
		m_apis.add( api );
	}

	public IAPIEnvironment getAPIEnvironment()
	{
		return m_environment;
	}

	public NBTTagCompound getUserData()
	{
		return m_userData;
	}

	public Terminal getTerminal()
	{
		return m_terminal;
	}

	public synchronized void queueEvent( String event, Object... arguments )
	{
		Object[] entry = new Object[ arguments.length + 1 ];
		entry[ 0 ] = event;
		System.arraycopy( arguments, 0, entry, 1, arguments.length );
		m_events.add( entry );
	}

	public void turnOn()
	{
		if( m_mainThread != null )
		{
			return;
		}
		LuaTable globals = m_globals = JsePlatform.standardGlobals();
		for( ILuaAPI api : m_apis )
		{
			api.startup();
			install( globals, api );
		}
		for( String name : new String[] { "queueEvent", "startTimer" } )
		{
			globals.get( "os" ).set( name, new NativeFunction( name ) );
		}
		globals.set( "term", table( "write", "clear", "clearLine", "getCursorPos", "setCursorPos", "setCursorBlink", "getSize", "scroll" ) );
		globals.set( "fs", table( "list", "exists", "isDir" ) );
		globals.set( "loadfile", new NativeFunction( "loadfile" ) );
		try
		{
			m_mainThread = new LuaThread( LoadState.load( new ByteArrayInputStream( BIOS.getBytes( "UTF-8" ) ), "=bios", globals ), globals );
		}
		catch( Exception e )
		{
			throw new RuntimeException( e );
		}

		Thread starter = new Thread()
		{
			@Override
			public void run()
			{
				ServerComputer.this.resume( LuaValue.NONE );
			}
		};
		starter.setDaemon( true );
		starter.start();
		try
		{
			starter.join();
		}
		catch( InterruptedException e )
		{
			Thread.currentThread().interrupt();
		}
	}

	public void turnOff()
	{
		if( m_mainThread == null )
		{
			return;
		}
		m_mainThread = null;
		for( ILuaAPI api : m_apis )
		{
			api.shutdown();
		}
		synchronized( this )
		{
			m_events.clear();
			m_timers.clear();
		}
	}

	public void advance( double dt )
	{
		if( m_mainThread == null )
		{
			return;
		}
		for( ILuaAPI api : m_apis )
		{
			api.advance( dt );
		}

		List<Object[]> events;
		synchronized( this )
		{
			Iterator<Map.Entry<Integer,Integer>> it = m_timers.entrySet().iterator();
			while( it.hasNext() )
			{
				Map.Entry<Integer,Integer> timer = it.next();
				timer.setValue( timer.getValue() - 1 );
				if( timer.getValue() <= 0 )
				{
					m_events.add( new Object[] { "timer", timer.getKey() } );
					it.remove();
				}
			}
			events = new ArrayList<Object[]>( m_events );
			m_events.clear();
		}
		for( Object[] event : events )
		{
			if( m_mainThread == null || m_mainThread.getStatus().equals( "dead" ) )
			{
				break;
			}
			if( m_eventFilter == null || m_eventFilter.equals( event[ 0 ] ) || "terminate".equals( event[ 0 ] ) )
			{
				resume( toVarargs( event ) );
			}
		}
	}

	private void resume( Varargs arguments )
	{
		Varargs results = m_mainThread.resume( arguments );
		if( !results.arg1().toboolean() )
		{
			System.out.println( "computer: " + results.arg( 2 ).tojstring() );
		}
		m_eventFilter = results.arg( 2 ).type() == LuaValue.TSTRING ? results.arg( 2 ).tojstring() : null;
	}

	private synchronized int startTimer( double seconds )
	{
		int id = ++m_nextTimerID;
		m_timers.put( id, Math.max( 1, (int) Math.ceil( seconds * 20.0 ) ) );
		return id;
	}

	private void install( LuaTable globals, final ILuaAPI api )
	{
		LuaTable table = new LuaTable();
		String[] methods = api.getMethodNames();
		for( int i = 0; i < methods.length; i++ )
		{
			final int method = i;
			table.set( methods[ i ], new VarArgFunction()
			{
				@Override
				public Varargs invoke( Varargs args )
				{
					Object[] results;
					try
					{
						results = api.callMethod( m_context, method, toJava( args, 1 ) );
					}
					catch( LuaError e )
					{
						throw e;
					}
					catch( Exception e )
					{
						throw new LuaError( e.getMessage(), 0 );
					}
					return results == null ? LuaValue.NONE : toVarargs( results );
				}
			} );
		}
		for( String name : api.getNames() )
		{
			globals.set( name, table );
		}
	}

	private LuaTable table( String... names )
	{
		LuaTable table = new LuaTable();
		for( String name : names )
		{
			table.set( name, new NativeFunction( name ) );
		}
		return table;
	}

	private class NativeFunction extends VarArgFunction
	{
		private final String m_function;

		public NativeFunction( String function )
		{
			m_function = function;
		}

		@Override
		public Varargs invoke( Varargs args )
		{
			try
			{
				return callNative( m_function, args );
			}
			catch( LuaError e )
			{
				throw e;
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
			Object[] arguments = toJava( args, 2 );
			queueEvent( args.checkjstring( 1 ), arguments );
		}
		else if( function.equals( "startTimer" ) )
		{
			return LuaValue.valueOf( startTimer( args.checkdouble( 1 ) ) );
		}
		else if( function.equals( "write" ) )
		{
			m_terminal.write( args.checkjstring( 1 ) );
		}
		else if( function.equals( "clear" ) )
		{
			m_terminal.clear();
		}
		else if( function.equals( "clearLine" ) )
		{
			m_terminal.clearLine();
		}
		else if( function.equals( "getCursorPos" ) )
		{
			return LuaValue.varargsOf( LuaValue.valueOf( m_terminal.getCursorX() + 1 ), LuaValue.valueOf( m_terminal.getCursorY() + 1 ) );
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
		else if( function.equals( "scroll" ) )
		{
			m_terminal.scroll( args.checkint( 1 ) );
		}
		else if( function.equals( "list" ) )
		{
			return LuaValue.listOf( toLua( m_fileSystem.list( args.checkjstring( 1 ) ) ) );
		}
		else if( function.equals( "exists" ) )
		{
			return LuaValue.valueOf( m_fileSystem.exists( args.checkjstring( 1 ) ) );
		}
		else if( function.equals( "isDir" ) )
		{
			return LuaValue.valueOf( m_fileSystem.isDir( args.checkjstring( 1 ) ) );
		}
		else if( function.equals( "loadfile" ) )
		{
			String path = args.checkjstring( 1 );
			try
			{
				InputStream stream = m_fileSystem.openForRead( path );
				try
				{
					return LoadState.load( stream, "@" + path, m_globals );
				}
				finally
				{
					stream.close();
				}
			}
			catch( Exception e )
			{
				return LuaValue.varargsOf( LuaValue.NIL, LuaValue.valueOf( String.valueOf( e.getMessage() ) ) );
			}
		}
		return LuaValue.NONE;
	}

	private static Object[] toJava( Varargs args, int first )
	{
		Object[] objects = new Object[ Math.max( 0, args.narg() - first + 1 ) ];
		for( int i = 0; i < objects.length; i++ )
		{
			objects[ i ] = toJava( args.arg( first + i ) );
		}
		return objects;
	}

	private static Object toJava( LuaValue value )
	{
		switch( value.type() )
		{
			case LuaValue.TBOOLEAN:
			{
				return value.toboolean();
			}
			case LuaValue.TNUMBER:
			{
				return value.todouble();
			}
			case LuaValue.TSTRING:
			{
				return value.tojstring();
			}
			case LuaValue.TTABLE:
			{
				Map<Object,Object> map = new HashMap<Object,Object>();
				LuaValue key = LuaValue.NIL;
				while( true )
				{
					Varargs entry = value.next( key );
					key = entry.arg1();
					if( key.isnil() )
					{
						break;
					}
					map.put( toJava( key ), toJava( entry.arg( 2 ) ) );
				}
				return map;
			}
			default:
			{
				return null;
			}
		}
	}

	private static Varargs toVarargs( Object[] objects )
	{
		return LuaValue.varargsOf( toLua( objects ) );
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
		if( object instanceof Boolean )
		{
			return LuaValue.valueOf( (Boolean) object );
		}
		if( object instanceof Number )
		{
			return LuaValue.valueOf( ( (Number) object ).doubleValue() );
		}
		if( object instanceof String )
		{
			return LuaValue.valueOf( (String) object );
		}
		if( object instanceof Map )
		{
			LuaTable table = new LuaTable();
			for( Map.Entry<?,?> entry : ( (Map<?,?>) object ).entrySet() )
			{
				table.set( toLua( entry.getKey() ), toLua( entry.getValue() ) );
			}
			return table;
		}
		return LuaValue.NIL;
	}
}
