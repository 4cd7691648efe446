// Stand-in for the host computer's read-only file system mount (dan200.computercraft.api.filesystem.IMount).
package dan200.computercraft.api.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface IMount
{
	public boolean exists( String path ) throws IOException;
	public boolean isDirectory( String path ) throws IOException;
	public void list( String path, List<String> contents ) throws IOException;
	public long getSize( String path ) throws IOException;
	public InputStream openForRead( String path ) throws IOException;
}
