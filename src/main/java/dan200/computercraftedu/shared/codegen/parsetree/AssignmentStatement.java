/*
 * Assigns an expression to a variable icon's Lua global. Verification first records the value's
 * type in the scope, so later statements can check their uses of the variable.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

public class AssignmentStatement extends Statement
{
    private final Variable m_variable;
    private final Expression m_value;

    public AssignmentStatement( Range range, Variable variable, Expression value )
    {
        super( range );
        m_variable = variable;
        m_value = value;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        // The value is verified before the variable is added, so a value that reads the variable
        // being assigned sees only its earlier type, if it has one.
        m_value.verify( scope );
        scope.addVariable( m_variable, m_value.getType( scope ) );
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        builder.addLine( m_variable.getName() + " = " + m_value.evaluate( scope, pretty ) );
        if( pretty )
        {
            // Only in debug output: passes the new value, converted to text by tostring, to
            // edu.setVariable under the variable's name.
            builder.addLine( "edu.setVariable( \"" + m_variable.getName() + "\", tostring( " + m_variable.getName() + " ) )" );
        }
    }
}
