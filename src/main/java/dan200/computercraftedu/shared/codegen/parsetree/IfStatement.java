/*
 * Models an if / elseif / else chain: verify requires every condition to be Boolean or Unknown and
 * checks each branch, and evaluate writes the Lua-style lines with each branch body indented. All
 * conditions and blocks share the caller's scope during verification, while each Block opens its
 * own child scope when emitted.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

import java.util.List;

public class IfStatement extends Statement
{
    private final Expression m_condition;
    private final Block m_block;
    /**
     * Must be non-null because both methods iterate it; an empty list produces no elseif clauses.
     */
    private final List<ElseIf> m_elseIfs;
    /**
     * May be null, meaning the chain has no else clause.
     */
    private Block m_elseBlock;

    /**
     * One elseif clause; its fields are read directly by the enclosing class.
     */
    public static class ElseIf
    {
        private final Expression m_condition;
        private final Block m_block;

        public ElseIf( Expression condition, Block block )
        {
            m_condition = condition;
            m_block = block;
        }
    }

    public IfStatement( Range range, Expression condition, Block block, List<ElseIf> elseIfs, Block elseBlock )
    {
        super( range );
        m_condition = condition;
        m_block = block;
        m_elseIfs = elseIfs;
        m_elseBlock = elseBlock;
    }

    @Override
    public void verify( Scope scope ) throws VerifyException
    {
        m_condition.verify( scope );
        // Unknown is let through so conditions whose type cannot be determined statically still
        // verify; Number, Nil or Error throw with the condition's range.
        if( m_condition.getType( scope ) != ExpressionType.Boolean &&
            m_condition.getType( scope ) != ExpressionType.Unknown )
        {
            throw new VerifyException( "Expected boolean", m_condition );
        }
        m_block.verify( scope );
        // Clauses are checked in source order, so the first bad condition is the one reported.
        for( ElseIf elseIf : m_elseIfs )
        {
            elseIf.m_condition.verify( scope );
            if( elseIf.m_condition.getType( scope ) != ExpressionType.Boolean &&
                elseIf.m_condition.getType( scope ) != ExpressionType.Unknown )
            {
                throw new VerifyException( "Expected boolean", elseIf.m_condition );
            }
            elseIf.m_block.verify( scope );
        }
        // The else block has no condition, so only its statements need checking.
        if( m_elseBlock != null )
        {
            m_elseBlock.verify( scope );
        }
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        // Base condition
        builder.addLine( "if " + m_condition.evaluate( scope, pretty ) + " then" );
        // Indentation is raised only around the body so the keyword lines stay at the outer level.
        builder.indent();
        // The same outer scope goes to every branch; each Block makes its own child scope, so
        // names from one branch are not visible in the next.
        m_block.evaluate( scope, builder, pretty );
        builder.outdent();

        // Else ifs
        for( ElseIf elseIf : m_elseIfs )
        {
            // Each clause reuses the indent and outdent pattern, so branch bodies all sit one
            // level deeper than the keywords.
            builder.addLine( "elseif " + elseIf.m_condition.evaluate( scope, pretty ) + " then" );
            builder.indent();
            elseIf.m_block.evaluate( scope, builder, pretty );
            builder.outdent();
        }

        // Else
        if( m_elseBlock != null )
        {
            builder.addLine( "else" );
            builder.indent();
            m_elseBlock.evaluate( scope, builder, pretty );
            builder.outdent();
        }

        // End
        builder.addLine( "end" );
    }
}
