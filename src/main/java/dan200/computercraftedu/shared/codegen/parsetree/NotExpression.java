/*
 * Negates a boolean expression, and rejects an operand whose known type is not boolean.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

public class NotExpression extends Expression
{
    private final Expression m_operand;

    public NotExpression( Range range, Expression operand )
    {
        super( range );
        m_operand = operand;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        m_operand.verify( scope );
        if( m_operand.getType( scope ) != ExpressionType.Boolean &&
            m_operand.getType( scope ) != ExpressionType.Unknown )
        {
            throw new VerifyException( "Expected boolean", m_operand );
        }
    }

    @Override
    public ExpressionType getType( Scope scope )
    {
        // The type is Boolean whatever the operand, so an enclosing expression sees a Boolean even
        // when the operand is wrong. The mismatch is reported only through verify.
        return ExpressionType.Boolean;
    }

    @Override
    public boolean hasSideEffects()
    {
        // The side effects are exactly those of the operand, because not adds none of its own.
        return m_operand.hasSideEffects();
    }

    @Override
    public String evaluate( Scope scope, boolean pretty )
    {
        return "not " + m_operand.evaluate( scope, pretty );
    }
}
