// Stand-in for the host computer's file system (dan200.computercraft.core.filesystem.FileSystem).
package dan200.computercraft.core.filesystem;

import dan200.computercraft.api.filesystem.IMount;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class FileSystem
{
	private final Map<String,IMount> m_mounts = new HashMap<String,IMount>();

	/**
	 * The label is ignored and paths are matched exactly as given, whereas ComputerCraft
	 * normalises a path before looking up its mount.
	 */
	public void mount( String label, String location, IMount mount ) throws FileSystemException
	{
		m_mounts.put( location, mount );
	}

	public void unmount( String location )
	{
		m_mounts.remove( location );
	}

	public boolean isDir( String path ) throws IOException
	{
		for( String location : m_mounts.keySet() )
		{
			if( location.startsWith( path + "/" ) )
			{
				return true;
			}
		}
		String location = getMountLocation( path );
		return location != null && m_mounts.get( location ).isDirectory( getLocalPath( path, location ) );
	}

	public String[] list( String path ) throws IOException
	{
		TreeSet<String> names = new TreeSet<String>();
		for( String location : m_mounts.keySet() )
		{
			if( location.startsWith( path + "/" ) )
			{
				names.add( location.substring( path.length() + 1 ).split( "/" )[ 0 ] );
			}
		}
		String location = getMountLocation( path );
		if( location != null )
		{
			List<String> contents = new ArrayList<String>();
			m_mounts.get( location ).list( getLocalPath( path, location ), contents );
			names.addAll( contents );
		}
		return names.toArray( new String[ names.size() ] );
	}

	public InputStream openForRead( String path ) throws IOException
	{
		String location = getMountLocation( path );
		// An unmounted path gives a NullPointerException here, where ComputerCraft's file system
		// throws a FileSystemException.
		return m_mounts.get( location ).openForRead( getLocalPath( path, location ) );
	}

	private String getMountLocation( String path )
	{
		for( String location : m_mounts.keySet() )
		{
			if( path.equals( location ) || path.startsWith( location + "/" ) )
			{
				return location;
			}
		}
		return null;
	}

	private static String getLocalPath( String path, String location )
	{
		return path.equals( location ) ? "" : path.substring( location.length() + 1 );
	}
}
