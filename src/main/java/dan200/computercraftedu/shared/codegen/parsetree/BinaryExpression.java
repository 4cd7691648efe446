/*
 * Represents a two-operand expression in the parse tree: it verifies both sides, takes its type
 * from the operator's rule for the two operand types, and prints as infix source text.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

public class BinaryExpression extends Expression
{
    private final Expression m_left;
    private final Expression m_right;

    private final BinaryOperator m_operator;

    public BinaryExpression( Range range, Expression left, BinaryOperator operator, Expression right )
    {
        super( range );
        m_operator = operator;
        m_left = left;
        m_right = right;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        // Operands are verified before the combined type is computed, so an undeclared variable is
        // reported before any type mismatch.
        m_left.verify( scope );
        m_right.verify( scope );

        ExpressionType type = getType( scope );
        // An Error result is reported against this whole expression's range, not against either
        // operand.
        if( type == ExpressionType.Error )
        {
            throw new VerifyException( "Incorrect types", this );
        }
    }

    @Override
    public ExpressionType getType( Scope scope )
    {
        return m_operator.getType( m_left.getType( scope ), m_right.getType( scope ) );
    }

    @Override
    public boolean hasSideEffects()
    {
        // The operator itself is not consulted, so this is true exactly when either operand has
        // side effects.
        return m_left.hasSideEffects() || m_right.hasSideEffects();
    }

    @Override
    public String evaluate( Scope scope, boolean pretty )
    {
        // Parts are joined with single spaces and no parentheses are added; e.g. left a, operator
        // text +, right 1 gives "a + 1".
        return m_left.evaluate( scope, pretty ) + " " + m_operator.getRepresentation() + " " + m_right.evaluate( scope, pretty );
    }
}
