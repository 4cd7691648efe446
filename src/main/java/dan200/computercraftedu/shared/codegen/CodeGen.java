/*
 * Compiles a program laid out as a grid of item slots into a linked program. Each grid is encoded
 * as text with one line per slot, then parsed by the grammar and verified. Disks held in slots are
 * compiled first, depth first, into one title-keyed map shared across the recursion, which rejects
 * two different disk IDs under one title. Parser and verifier failures become CodeGenExceptions
 * whose ranges are zero-based slot indices, so the caller can point at the offending slot.
 */
package dan200.computercraftedu.shared.codegen;

import dan200.computercraftedu.shared.codegen.grammar.Grammar;
import dan200.computercraftedu.shared.codegen.grammar.GrammarConstants;
import dan200.computercraftedu.shared.codegen.grammar.ParseException;
import dan200.computercraftedu.shared.codegen.grammar.Token;
import dan200.computercraftedu.shared.codegen.grammar.TokenMgrError;
import dan200.computercraftedu.shared.codegen.parsetree.Block;
import dan200.computercraftedu.shared.codegen.parsetree.LinkedProgram;
import dan200.computercraftedu.shared.codegen.parsetree.Range;
import dan200.computercraftedu.shared.codegen.parsetree.SingleProgram;
import dan200.computercraftedu.shared.codegen.parsetree.VerifyException;

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeGen
{
    private static CodeGenException generateError( IProgramGrid grid, String message, Range range )
    {
        Range gridRange = new Range(
            Math.max( range.getFirstLine() - 1, 0 ),
            Math.max( range.getLastLine() - 1, 0 )
        );

        if( message.contains( "%item%" ) )
        {
            String itemName = grid.getItemName( gridRange.getFirstLine() );
            if( itemName != null )
            {
                String detailedMessage = message.replace( "%item%", itemName );
                return new CodeGenException( detailedMessage, gridRange );
            }
        }
        return new CodeGenException( message, gridRange );
    }

    private static String encodeProgram( IProgramGrid grid )
    {
        StringBuilder programText = new StringBuilder();
        for( int line=0; line<grid.getSize(); ++line )
        {
            String itemDesc = grid.getItemDescription( line );
            if( itemDesc != null )
            {
                programText.append( itemDesc );
            }
            programText.append( '\n' );
        }
        return programText.toString();
    }

    private static SingleProgram compileSingleProgram( IProgramGrid grid, Map<String, SingleProgram> programs ) throws CodeGenException
    {
        // Compile all nested programs
        int id = grid.getID();
        String name = grid.getTitle();
        for( int i=0; i<grid.getSize(); ++i )
        {
            IProgramGrid nestedGrid = grid.getNestedProgramGrid( i );
            if( nestedGrid != null )
            {
                int nestedID = nestedGrid.getID();
                String nestedName = nestedGrid.getTitle();
                // A nested disk may not share this program's title unless it has the same ID.
                if( nestedName.equals( name ) && nestedID != id )
                {
                    throw new CodeGenException( "Name Conflict", new Range( i, i ) );
                }
                else if( !programs.containsKey( nestedName ) )
                {
                    try
                    {
                        // The empty placeholder is registered before recursing. When a disk holds
                        // itself further down, the nested call then finds the title already
                        // present with a matching ID and stops, instead of recursing without end.
                        programs.put( nestedName, new SingleProgram( nestedID, nestedName, new Block( null ) ) );
                        programs.put( nestedName, compileSingleProgram( nestedGrid, programs ) );
                    }
                    catch( CodeGenException e )
                    {
                        // Any failure inside the nested disk is reported at the slot of this grid
                        // that holds the disk, because the nested error's range refers to slots of
                        // the other disk.
                        throw new CodeGenException( "Problem with Disk", new Range( i, i ) );
                    }
                    // Nor may a disk nested deeper in that disk. Only the top program's title is
                    // not registered, so a clash with it is caught here.
                    if( programs.containsKey( name ) && programs.get( name ).getID() != id )
                    {
                        throw new CodeGenException( "Name Conflict", new Range( i, i ) );
                    }
                }
                else if( nestedID != programs.get( nestedName ).getID() )
                {
                    throw new CodeGenException( "Name Conflict", new Range( i, i ) );
                }
            }
        }

        // Compile this program
        try
        {
            SingleProgram program = Grammar.compile( id, name, encodeProgram( grid ) );
            try
            {
                program.verify();
            }
            catch( VerifyException e )
            {
                throw generateError( grid, e.getMessage(), e.getRange() );
            }
            return program;
        }
        catch( ParseException e )
        {
            Token lastGoodToken = e.currentToken;
            Token badToken = e.currentToken.next;

            // Special case if we end early
            if( badToken.kind == GrammarConstants.EOF )
            {
                int line = Math.min( lastGoodToken.endLine + 1, grid.getSize() );
                throw generateError( grid, "Unexpected end of program", new Range( line, line ) );
            }
            // When exactly one continuation was possible, the message names its first token using
            // the grammar's token image.
            if( e.expectedTokenSequences.length == 1 && e.expectedTokenSequences[0].length > 0 )
            {
                int line = Math.min( lastGoodToken.endLine + 1, grid.getSize() );
                throw generateError( grid, "Expected " + GrammarConstants.tokenImage[e.expectedTokenSequences[0][0]], new Range( line, line ) );
            }
            throw generateError( grid, "Unexpected %item%", new Range( badToken.beginLine, badToken.endLine ) );
        }
        catch( TokenMgrError e )
        {
            // Work out which item caused the error
            String sMessage = e.getMessage();
            Pattern p = Pattern.compile( "at line (\\d+)" );
            Matcher m = p.matcher( sMessage );
            if( m.find() )
            {
                String sLineNum = m.group( 1 );
                int lineNum = Integer.parseInt( sLineNum );
                throw generateError( grid, "Unrecognised Icon", new Range( lineNum, lineNum ) );
            }
            // Without a line number in the message, the whole grid is flagged; this range is
            // already in slot indices and bypasses generateError.
            throw new CodeGenException( "Syntax Error", new Range( 0, grid.getSize() - 1 ) );
        }
    }

    public static LinkedProgram compileProgram( IProgramGrid grid ) throws CodeGenException
    {
        // A TreeMap keeps the components ordered by title when they are handed to the linked
        // program alongside the top program.
        Map<String, SingleProgram> componentPrograms = new TreeMap<String, SingleProgram>();
        SingleProgram program = compileSingleProgram( grid, componentPrograms );
        return new LinkedProgram( program, componentPrograms.values() );
    }

}
