/*
 * Base for expression nodes: each reports a static type, whether it has side effects, and its
 * emitted source text.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.Scope;

public abstract class Expression extends Node
{
    public Expression( Range range )
    {
        super( range );
    }

    public abstract ExpressionType getType( Scope scope );

    public abstract boolean hasSideEffects();

    /**
     * Returns code text rather than writing lines, so parents can embed it inside a larger line.
     */
    public abstract String evaluate( Scope scope, boolean pretty );
}
