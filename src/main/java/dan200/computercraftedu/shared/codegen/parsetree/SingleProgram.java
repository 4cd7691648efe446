/*
 * A single program identified by an id and title; verify and evaluate each start the root block
 * from a fresh, empty scope.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

public class SingleProgram
{
    private final int m_id;
    private final String m_title;
    private final Block m_root;

    public SingleProgram( int id, String title, Block root )
    {
        m_id = id;
        m_title = title;
        m_root = root;
    }

    public void verify() throws VerifyException
    {
        // A new scope per call means no variable state carries over between verification runs or
        // into evaluation.
        Scope rootScope = new Scope();
        m_root.verify( rootScope );
    }

    public int getID()
    {
        return m_id;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void evaluate( CodeBuilder builder, boolean pretty )
    {
        Scope rootScope = new Scope();
        m_root.evaluate( rootScope, builder, pretty );
    }

    @Override
    public boolean equals( Object other )
    {
        if( other instanceof SingleProgram )
        {
            // Casting selects the overload below, so the comparison logic lives in one place.
            return equals( (SingleProgram)other );
        }
        return false;
    }

    public boolean equals( SingleProgram other )
    {
        // Identity is the id alone; two programs with different titles or trees but the same id
        // compare equal.
        return (other.m_id == m_id);
    }
}
