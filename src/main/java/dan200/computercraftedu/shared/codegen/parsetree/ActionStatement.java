/*
 * Emits the Lua for one action, repeating the call inside a counted loop when the count is not 1.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

/**
 * Calls a function a number of times: an action icon, a stack of them, or a program disk.
 */
public class ActionStatement extends Statement
{
    private final Function m_function;
    private final int m_count;

    public ActionStatement( Range range, Function function, int count )
    {
        super( range );
        m_function = function;
        m_count = count;
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        // A count of 1 emits a bare call. Any other count, even 0, emits a loop, and Lua runs that
        // loop zero times when the count is below 1.
        if( m_count == 1 )
        {
            builder.addLine( m_function.evaluate( scope, pretty ) );
        }
        else
        {
            // Example: count 3 with turtle.forward gives "for i = 1, 3 do", then turtle.forward()
            // indented one level, then "end".
            builder.addLine( "for i = 1, " + m_count + " do" );
            builder.indent();
            builder.addLine( m_function.evaluate( scope, pretty ) );
            builder.outdent();
            builder.addLine( "end" );
        }
    }
}
