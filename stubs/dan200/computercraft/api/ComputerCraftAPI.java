// Stand-in for the host computer's public API entry point (dan200.computercraft.api.ComputerCraftAPI).
package dan200.computercraft.api;

import dan200.computercraft.api.filesystem.IMount;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class ComputerCraftAPI
{
	public static IMount createResourceMount( Class modClass, String domain, String subPath )
	{
		try
		{
			// Works only for a folder on disk; a resource inside a jar gives null, though
			// ComputerCraft also mounts from jars.
			final File root = new File( modClass.getClassLoader().getResource( "assets/" + domain + "/" + subPath ).toURI() );
			return new IMount()
			{
				@Override
				public boolean exists( String path )
				{
					return new File( root, path ).exists();
				}

				@Override
				public boolean isDirectory( String path )
				{
					return new File( root, path ).isDirectory();
				}

				@Override
				public void list( String path, List<String> contents ) throws IOException
				{
					contents.addAll( Arrays.asList( new File( root, path ).list() ) );
				}

				@Override
				public long getSize( String path )
				{
					return new File( root, path ).length();
				}

				@Override
				public InputStream openForRead( String path ) throws IOException
				{
					return new FileInputStream( new File( root, path ) );
				}
			};
		}
		catch( Exception e )
		{
			return null;
		}
	}
}
