/*
 * Accumulates generated Lua line by line. Callers bracket nested bodies with indent and outdent,
 * and each added line gets two spaces per current level.
 */
package dan200.computercraftedu.shared.codegen;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the lines of generated Lua, each indented by the level it was added at.
 */
public class CodeBuilder
{
    private final List<String> m_lines;
    private int m_indent;

    public CodeBuilder()
    {
        m_lines = new ArrayList<String>();
        m_indent = 0;
    }

    public void addLine( String line )
    {
        StringBuilder indented = new StringBuilder();
        for( int i=0; i<m_indent; ++i )
        {
            indented.append( "  " );
        }
        indented.append( line );
        m_lines.add( indented.toString() );
    }

    /**
     * Adds a blank line with no indentation, whatever the current level.
     */
    public void addLine()
    {
        m_lines.add( "" );
    }

    public void indent()
    {
        m_indent++;
    }

    public void outdent()
    {
        // Each outdent should pair with an earlier indent. Below zero, the loop in addLine does
        // not run, so lines simply get no indentation.
        m_indent--;
    }

    public List<String> getCode()
    {
        // Returns the live list, so lines added later also show up in it.
        return m_lines;
    }
}
