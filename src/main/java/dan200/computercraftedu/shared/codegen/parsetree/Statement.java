/*
 * Base for statement nodes, which write whole lines to a CodeBuilder rather than returning text.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;
import dan200.computercraftedu.shared.codegen.Scope;

public abstract class Statement extends Node
{
    public Statement( Range range )
    {
        super( range );
    }

    /**
     * The pretty flag is passed down to every nested expression and block.
     */
    public abstract void evaluate( Scope scope, CodeBuilder builder, boolean pretty );
}
