/*
 * An expression that calls a named host function with no arguments and has a fixed result type.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

/**
 * A call of a host function without arguments, for example turtle.forward().
 */
public class Function extends Expression
{
    private final String m_name;
    private final ExpressionType m_returnType;

    public Function( Range range, String name, ExpressionType returnType )
    {
        super( range );
        m_name = name;
        m_returnType = returnType;
    }

    @Override
    public ExpressionType getType( Scope scope )
    {
        return m_returnType;
    }

    @Override
    public boolean hasSideEffects()
    {
        // Always true, because host code runs each time the call is evaluated.
        return true;
    }

    @Override
    public String evaluate( Scope scope, boolean pretty )
    {
        return m_name + "()";
    }
}
