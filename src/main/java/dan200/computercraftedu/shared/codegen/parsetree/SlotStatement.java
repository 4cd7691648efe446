package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

/**
 * Put before each statement: when debugging, reports the statement's slot to the runner.
 */
public class SlotStatement extends Statement
{
    public SlotStatement( Range range )
    {
        super( range );
    }

    @Override
    public void evaluate( Scope scope, CodeBuilder builder, boolean pretty )
    {
        if( pretty )
        {
            builder.addLine( "coroutine.yield( \"edu_slot\", " + getRange().getFirstLine() + " )" );
        }
    }
}
