/*
 * Emits a counted loop for a variable icon. Verification checks that both bounds are numbers, then
 * registers the variable as a number before checking the body, so uses of the variable inside the
 * body pass.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

/**
 * for X = a, b. Lua's loop variable is local, so the loop counts with its own and assigns the
 * global X each time round, which keeps X set after the loop.
 */
public class ForStatement extends Statement
{
    private final Variable m_variable;
    private final Expression m_start;
    private final Expression m_end;
    private final Block m_block;

    public ForStatement( Range range, Variable variable, Expression start, Expression end, Block block )
    {
        super( range );
        m_variable = variable;
        m_start = start;
        m_end = end;
        m_block = block;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        verifyNumber( m_start, scope );
        verifyNumber( m_end, scope );
        // The variable is added before the block is verified, so statements in the body that read
        // it see a Number.
        scope.addVariable( m_variable, ExpressionType.Number );
        m_block.verify( scope );
    }

    private static void verifyNumber( Expression expression, Scope scope ) throws VerifyException
    {
        expression.verify( scope );
        if( expression.getType( scope ) != ExpressionType.Number &&
            expression.getType( scope ) != ExpressionType.Unknown )
        {
            throw new VerifyException( "Expected number", expression );
        }
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        String name = m_variable.getName();
        // Both bounds go into the for header, so Lua evaluates each of them once, before the first
        // pass. Example with variable A from 1 to 3: "for i = 1, 3 do", then "A = i", then the
        // body, then "end".
        builder.addLine( "for i = " + m_start.evaluate( scope, pretty ) + ", " + m_end.evaluate( scope, pretty ) + " do" );
        builder.indent();
        // This runs first in each pass. A nested loop's own i shadows this one only inside that
        // inner loop, so the copy here always takes this loop's value.
        builder.addLine( name + " = i" );
        if( pretty )
        {
            builder.addLine( "edu.setVariable( \"" + name + "\", tostring( " + name + " ) )" );
        }
        m_block.evaluate( scope, builder, pretty );
        builder.outdent();
        builder.addLine( "end" );
    }
}
