// Stand-in for the host computer's file system error (dan200.computercraft.core.filesystem.FileSystemException).
package dan200.computercraft.core.filesystem;

public class FileSystemException extends Exception
{
}
