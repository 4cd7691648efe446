// Stand-in for the game's NBT file reader/writer (net.minecraft.nbt.CompressedStreamTools).
package net.minecraft.nbt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
	public static NBTTagCompound func_74797_a( File file ) throws IOException
	{
		if( !file.exists() )
		{
			return null;
		}
		// Uses Java object serialization rather than the game's NBT format, so the files are not
		// interchangeable.
		ObjectInputStream input = new ObjectInputStream( new GZIPInputStream( new FileInputStream( file ) ) );
		try
		{
			return (NBTTagCompound)input.readObject();
		}
		catch( ClassNotFoundException e )
		{
			throw new IOException( e );
		}
		finally
		{
			input.close();
		}
	}

	public static void func_74795_b( NBTTagCompound tag, File file ) throws IOException
	{
		ObjectOutputStream output = new ObjectOutputStream( new GZIPOutputStream( new FileOutputStream( file ) ) );
		try
		{
			output.writeObject( tag );
		}
		finally
		{
			output.close();
		}
	}
}
