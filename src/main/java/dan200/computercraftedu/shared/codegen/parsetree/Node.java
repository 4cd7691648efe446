package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

/**
 * Base of the parse tree: every node knows the parser lines it came from.
 */
public abstract class Node
{
    private final Range m_range;

    public Node( Range range )
    {
        m_range = range;
    }

    public Range getRange()
    {
        return m_range;
    }

    /**
     * Checks types and variables. Nodes without children have nothing to check.
     */
    public void verify( Scope scope ) throws VerifyException
    {
    }
}
