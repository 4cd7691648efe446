// Stand-in for the host computer's file system (dan200.computercraft.core.filesystem.FileSystem).
package dan200.computercraft.core.filesystem;

import dan200.computercraft.api.filesystem.IMount;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class FileSystem
{
	private final Map<String,IMount> m_mounts = new TreeMap<String,IMount>();

	public synchronized void mount( String label, String location, IMount mount ) throws FileSystemException
	{
		try
		{
			if( !mount.exists( "" ) )
			{
				throw new FileSystemException( "/" + location + ": No such file" );
			}
		}
		catch( IOException e )
		{
			throw new FileSystemException( e.getMessage() );
		}
		m_mounts.put( sanitise( location ), mount );
	}

	public synchronized void unmount( String location )
	{
		m_mounts.remove( sanitise( location ) );
	}

	public synchronized boolean exists( String path ) throws IOException
	{
		return isDir( path ) || getMount( path ) != null && getMount( path ).exists( getLocalPath( path ) );
	}

	public synchronized boolean isDir( String path ) throws IOException
	{
		path = sanitise( path );
		for( String location : m_mounts.keySet() )
		{
			if( path.length() == 0 || location.equals( path ) || location.startsWith( path + "/" ) )
			{
				return true;
			}
		}
		IMount mount = getMount( path );
		return mount != null && mount.isDirectory( getLocalPath( path ) );
	}

	public synchronized String[] list( String path ) throws IOException
	{
		path = sanitise( path );
		TreeSet<String> names = new TreeSet<String>();
		for( String location : m_mounts.keySet() )
		{
			String prefix = path.length() == 0 ? "" : path + "/";
			if( location.startsWith( prefix ) && location.length() > prefix.length() )
			{
				names.add( location.substring( prefix.length() ).split( "/" )[ 0 ] );
			}
		}
		IMount mount = getMount( path );
		if( mount != null && mount.isDirectory( getLocalPath( path ) ) )
		{
			ArrayList<String> contents = new ArrayList<String>();
			mount.list( getLocalPath( path ), contents );
			names.addAll( contents );
		}
		return names.toArray( new String[ names.size() ] );
	}

	public synchronized InputStream openForRead( String path ) throws IOException
	{
		IMount mount = getMount( path );
		if( mount == null || !mount.exists( getLocalPath( path ) ) || mount.isDirectory( getLocalPath( path ) ) )
		{
			throw new IOException( "/" + sanitise( path ) + ": No such file" );
		}
		return mount.openForRead( getLocalPath( path ) );
	}

	private IMount getMount( String path )
	{
		String location = getMountLocation( sanitise( path ) );
		return location == null ? null : m_mounts.get( location );
	}

	private String getLocalPath( String path )
	{
		path = sanitise( path );
		String location = getMountLocation( path );
		return path.equals( location ) ? "" : path.substring( location.length() + 1 );
	}

	private String getMountLocation( String path )
	{
		String best = null;
		for( String location : m_mounts.keySet() )
		{
			if( ( path.equals( location ) || path.startsWith( location + "/" ) ) && ( best == null || location.length() > best.length() ) )
			{
				best = location;
			}
		}
		return best;
	}

	private static String sanitise( String path )
	{
		path = path.replace( '\\', '/' );
		while( path.startsWith( "/" ) )
		{
			path = path.substring( 1 );
		}
		while( path.endsWith( "/" ) )
		{
			path = path.substring( 0, path.length() - 1 );
		}
		return path;
	}
}
