/*
 * Expression that reads a named variable: its type comes from the scope, and its emitted text is
 * the variable's name.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

public class VariableExpression extends Expression
{
    private final Variable m_variable;

    public VariableExpression( Range range, Variable variable )
    {
        super( range );
        m_variable = variable;
    }

    @Override
    public ExpressionType getType( Scope scope )
    {
        // The type depends on the scope passed in, so the same node can have different types in
        // different scopes.
        return scope.getVariableType( m_variable );
    }

    @Override
    public boolean hasSideEffects()
    {
        return false;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        // Reading a variable the scope does not know is an error, reported at the variable's own
        // range.
        if( !scope.variableExists( m_variable ) )
        {
            throw new VerifyException( "Uninitialised variable", m_variable );
        }
    }

    @Override
    public String evaluate( Scope scope, boolean pretty )
    {
        // The scope is ignored here; output is just the name.
        return m_variable.getName();
    }
}
