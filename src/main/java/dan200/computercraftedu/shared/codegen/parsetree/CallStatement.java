/*
 * Emits one host call with a single argument. During verification it rejects an argument whose
 * known type differs from the type the call takes.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

/**
 * Calls a host function with one value, for example turtle.select( 2 ).
 */
public class CallStatement extends Statement
{
    private final String m_call;
    private final Expression m_argument;
    private final ExpressionType m_argumentType;

    /**
     * The call is written up to the argument, for example "turtle.select( ".
     */
    public CallStatement( Range range, String call, Expression argument, ExpressionType argumentType )
    {
        super( range );
        m_call = call;
        m_argument = argument;
        m_argumentType = argumentType;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        m_argument.verify( scope );
        if( m_argument.getType( scope ) != m_argumentType &&
            m_argument.getType( scope ) != ExpressionType.Unknown )
        {
            // The message uses the lower-cased enum name, so Number gives "Expected number". The
            // argument node is attached to the exception.
            throw new VerifyException( "Expected " + m_argumentType.name().toLowerCase(), m_argument );
        }
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        // The closing bracket is added here. With the call "turtle.select( " and the argument 2,
        // the line becomes turtle.select( 2 ).
        builder.addLine( m_call + m_argument.evaluate( scope, pretty ) + " )" );
    }
}
