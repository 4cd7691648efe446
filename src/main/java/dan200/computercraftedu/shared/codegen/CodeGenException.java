/*
 * Carries a compile error message together with the range of grid slots it refers to, so the
 * offending items can be located.
 */
package dan200.computercraftedu.shared.codegen;

import dan200.computercraftedu.shared.codegen.parsetree.Range;

public class CodeGenException extends Exception
{
    private final Range m_range;

    public CodeGenException( String message, Range range )
    {
        super( message );
        m_range = range;
    }

    public Range getRange()
    {
        return m_range;
    }
}
