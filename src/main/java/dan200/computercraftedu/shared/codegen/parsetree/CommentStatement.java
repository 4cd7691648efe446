/*
 * Copies a comment icon's text into the generated Lua as a line comment, so it has no effect when
 * the program runs.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

public class CommentStatement extends Statement
{
    private final String m_text;

    public CommentStatement( Range range, String text )
    {
        super( range );
        m_text = text;
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        builder.addLine( "-- " + m_text );
    }
}
