/*
 * An inclusive span of source lines used to locate nodes and verification errors.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

public class Range
{
    private final int m_firstLine;
    private final int m_lastLine;

    public Range( int firstLine, int lastLine )
    {
        m_firstLine = firstLine;
        m_lastLine = lastLine;
    }

    public Range( Range first, Range second )
    {
        this( Math.min( first.getFirstLine(), second.getFirstLine() ), Math.max( first.getLastLine(), second.getLastLine() ) );
    }

    public int getFirstLine()
    {
        return m_firstLine;
    }

    public int getLastLine()
    {
        return m_lastLine;
    }
}
