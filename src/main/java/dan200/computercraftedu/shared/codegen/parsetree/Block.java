/*
 * Holds an ordered list of statements, verifying them in order and emitting them inside a child
 * scope of the caller's scope.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

import java.util.List;

public class Block
{
    private final List<Statement> m_statements;

    public Block( List<Statement> statements )
    {
        // The list is kept, not copied, and addStatement appends to it, so callers must pass a
        // list that supports add.
        m_statements = statements;
    }

    public void addStatement( Statement statement )
    {
        m_statements.add( statement );
    }

    public void verify( Scope scope ) throws VerifyException
    {
        // Verification uses the caller's scope directly, while evaluate below wraps it in a child
        // scope.
        for( Statement statement : m_statements )
        {
            statement.verify( scope );
        }
    }

    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        // A fresh child scope per evaluation keeps names created by these statements out of the
        // enclosing scope.
        Scope subScope = new Scope( scope );
        for( Statement statement : m_statements )
        {
            statement.evaluate( subScope, builder, pretty );
        }
    }
}
