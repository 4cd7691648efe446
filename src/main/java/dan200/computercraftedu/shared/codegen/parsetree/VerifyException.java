/*
 * Checked error raised during verification that carries the source range to report.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

public class VerifyException extends Exception
{
    private final Range m_range;

    public VerifyException( String message, Node node )
    {
        // Uses the node's range so messages point at the offending node.
        this( message, node.getRange() );
    }
    public VerifyException( String message, Range range )
    {
        super( message );
        m_range = range;
    }

    public Range getRange()
    {
        return m_range;
    }
}
