/*
 * Emits a Lua while loop for a condition and a body. The condition must verify as boolean, or of
 * unknown type, before the body is checked.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

public class WhileStatement extends Statement
{
    private final Expression m_condition;
    private final Block m_block;

    public WhileStatement( Range range, Expression condition, Block block )
    {
        super( range );
        m_condition = condition;
        m_block = block;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        m_condition.verify( scope );
        if( m_condition.getType( scope ) != ExpressionType.Boolean &&
            m_condition.getType( scope ) != ExpressionType.Unknown )
        {
            throw new VerifyException( "Expected boolean", m_condition );
        }
        m_block.verify( scope );
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        // The condition text sits in the while header, so Lua evaluates it before every pass, and
        // a Function inside it is called again each time.
        builder.addLine( "while " + m_condition.evaluate( scope, pretty ) + " do" );
        builder.indent();
        m_block.evaluate( scope, builder, pretty );
        builder.outdent();
        builder.addLine( "end" );
    }
}
