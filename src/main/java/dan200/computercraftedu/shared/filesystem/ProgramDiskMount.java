/*
 * Exposes a program disk as a read-only mount: the empty path is the root directory and it holds
 * one file named after the disk's title. Each read rebuilds the file's bytes. A manual program
 * from the disk's inventory is used as-is; otherwise the disk's icon grid is compiled to code
 * lines, and a compile failure becomes a one-line Lua error call. getSize and openForRead both
 * call getProgramBinary, so the size comes from a fresh build, not a cached one.
 */
package dan200.computercraftedu.shared.filesystem;

import dan200.computercraft.api.filesystem.IMount;
import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.CodeGen;
import dan200.computercraftedu.shared.codegen.CodeGenException;
import dan200.computercraftedu.shared.codegen.ProgramDiskGrid;
import dan200.computercraftedu.shared.codegen.parsetree.LinkedProgram;
import dan200.computercraftedu.shared.items.ItemProgramDisk;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class ProgramDiskMount implements IMount
{
    /**
     * The disk stack supplies both the file name and its contents, and it is read again on every
     * call, so later changes to the stack show through.
     */
    private ItemStack m_disk;

    public ProgramDiskMount( ItemStack disk )
    {
        m_disk = disk;
    }

    @Override
    public boolean exists( String path ) throws IOException
    {
        // The empty path is the root, and any other path matches only the current title, e.g.
        // "Untitled" for a disk with no title set.
        return path.length() == 0 || path.equals( getProgramName() );
    }

    @Override
    public boolean isDirectory( String path ) throws IOException
    {
        return path.length() == 0;
    }

    @Override
    public void list( String path, List<String> contents ) throws IOException
    {
        if( path.length() == 0 )
        {
            contents.add( getProgramName() );
        }
        else
        {
            // Only the root can be listed, so listing the program file itself fails here.
            throw new IOException( "Not a directory" );
        }
    }

    @Override
    public long getSize( String path ) throws IOException
    {
        if( path.equals( getProgramName() ) )
        {
            // The whole program is built just to measure it, so the size equals the byte count a
            // following read produces if the disk has not changed in between.
            byte[] program = getProgramBinary();
            return program.length;
        }
        else
        {
            throw new IOException( "No such file" );
        }
    }

    @Override
    public InputStream openForRead( String path ) throws IOException
    {
        if( path.equals( getProgramName() ) )
        {
            byte[] program = getProgramBinary();
            return new ByteArrayInputStream( program );
        }
        else
        {
            throw new IOException( "No such file" );
        }
    }

    private String getProgramName()
    {
        return ItemProgramDisk.getTitle( m_disk );
    }

    private byte[] getProgramBinary() throws IOException
    {
        // Get program code
        List<String> code;
        // A manual program takes precedence over the icon grid whenever the inventory returns a
        // non-null list.
        if( ItemProgramDisk.hasManualProgram( m_disk ) )
        {
            code = ItemProgramDisk.getManualProgram( m_disk );
        }
        else
        {
            try
            {
                LinkedProgram program = CodeGen.compileProgram( new ProgramDiskGrid( m_disk ) );
                CodeBuilder builder = new CodeBuilder();
                program.evaluate( builder, false );
                code = builder.getCode();
            }
            catch( CodeGenException e )
            {
                // Escape the message so it stays inside the Lua string literal
                String message = String.valueOf( e.getMessage() ).replace( "\\", "\\\\" ).replace( "\"", "\\\"" );
                // A failed compile still yields a runnable file that raises the compiler's
                // message, e.g. the message He said "hi" becomes error( "He said \"hi\"" ).
                code = new ArrayList<String>( 1 );
                code.add( "error( \"" + message + "\" )" );
            }
        }

        // Get program binary
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // OutputStreamWriter uses the platform default charset and newLine the platform line
        // separator, so the byte count can differ between systems.
        BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( outputStream ) );
        try
        {
            for( String line : code )
            {
                writer.write( line );
                writer.newLine();
            }
        }
        finally
        {
            // Closing flushes the buffered writer into the byte stream, and reading the array
            // before this would miss the buffered text.
            writer.close();
        }
        return outputStream.toByteArray();
    }
}
