package dan200.computercraftedu.shared.codegen.parsetree;

/**
 * A variable icon. Its name is used as a Lua global.
 */
public class Variable extends Node
{
    private final String m_name;

    public Variable( Range range, String name )
    {
        super( range );
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }
}
