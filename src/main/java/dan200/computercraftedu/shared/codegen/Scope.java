/*
 * Holds variable types for one nesting level, linked to its enclosing scope. Lookups walk outward
 * through the parents, so an inner declaration hides an outer one of the same name.
 */
package dan200.computercraftedu.shared.codegen;

import dan200.computercraftedu.shared.codegen.parsetree.ExpressionType;
import dan200.computercraftedu.shared.codegen.parsetree.Variable;

import java.util.HashMap;
import java.util.Map;

public class Scope
{
    private final Scope m_parent;
    private Map<String, ExpressionType> m_variables;

    public Scope()
    {
        this( null );
    }

    public Scope( Scope parent )
    {
        m_parent = parent;
        m_variables = new HashMap<String, ExpressionType>();
    }

    public void addVariable( Variable var, ExpressionType type )
    {
        // Re-adding a name overwrites its type in this scope only; parent scopes keep theirs.
        m_variables.put( var.getName(), type );
    }

    public boolean variableExists( Variable var )
    {
        if( m_variables.containsKey( var.getName() ) )
        {
            return true;
        }

        if( m_parent != null )
        {
            return m_parent.variableExists( var );
        }

        return false;
    }

    public ExpressionType getVariableType( Variable var )
    {
        if( m_variables.containsKey( var.getName() ) )
        {
            return m_variables.get( var.getName() );
        }

        if( m_parent != null )
        {
            return m_parent.getVariableType( var );
        }

        // An unknown name yields Nil, the same as a variable stored as Nil, so use variableExists
        // to tell the two apart.
        return ExpressionType.Nil;
    }
}
