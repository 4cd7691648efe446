// Stand-in for the host computer's API environment (dan200.computercraft.core.apis.IAPIEnvironment).
package dan200.computercraft.core.apis;

import dan200.computercraft.core.filesystem.FileSystem;

public interface IAPIEnvironment
{
	public FileSystem getFileSystem();
}
