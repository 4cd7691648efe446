package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

/**
 * An expression written as fixed Lua: true, false, a number, random or the redstone input.
 */
public class LuaExpression extends Expression
{
    private final String m_code;
    private final ExpressionType m_type;

    public LuaExpression( Range range, String code, ExpressionType type )
    {
        super( range );
        m_code = code;
        m_type = type;
    }

    @Override
    public ExpressionType getType( Scope scope )
    {
        return m_type;
    }

    @Override
    public boolean hasSideEffects()
    {
        return false;
    }

    @Override
    public String evaluate( Scope scope, boolean pretty )
    {
        return m_code;
    }
}
