/*
 * Function variant whose hasSideEffects always returns false; constructor arguments go straight to
 * the base class.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

public class PureFunction extends Function
{
    public PureFunction( Range range, String name, ExpressionType returnType )
    {
        super( range, name, returnType );
    }

    @Override
    public boolean hasSideEffects()
    {
        return false;
    }
}
