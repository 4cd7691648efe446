/*
 * Maps each two-operand icon to its Lua operator and works out the result type from the operand
 * types. And and or need booleans. Arithmetic needs numbers and gives a number. Ordering
 * comparisons need numbers and give a boolean. Equality needs matching types.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

/**
 * The operators between two expressions, with their Lua text.
 */
public enum BinaryOperator
{
    Or( "or" ),
    And( "and" ),
    EqualTo( "==" ),
    NotEqualTo( "~=" ),
    LessThan( "<" ),
    LessThanOrEqualTo( "<=" ),
    GreaterThan( ">" ),
    GreaterThanOrEqualTo( ">=" ),
    Plus( "+" ),
    Minus( "-" ),
    Times( "*" ),
    DividedBy( "/" );

    private final String m_representation;

    private BinaryOperator( String representation )
    {
        m_representation = representation;
    }

    public String getRepresentation()
    {
        return m_representation;
    }

    /**
     * The result type, or Error when the operator rejects the pair. Unknown passes as any type.
     */
    public ExpressionType getType( ExpressionType left, ExpressionType right )
    {
        switch( this )
        {
            case Or:
            case And:
            {
                // Example: Boolean with Unknown gives Boolean, while Number with Boolean gives
                // Error.
                return ( is( left, ExpressionType.Boolean ) && is( right, ExpressionType.Boolean ) ) ? ExpressionType.Boolean : ExpressionType.Error;
            }
            case EqualTo:
            case NotEqualTo:
            {
                // Any two values of the same type
                return ( is( left, right ) || right == ExpressionType.Unknown ) ? ExpressionType.Boolean : ExpressionType.Error;
            }
            case Plus:
            case Minus:
            case Times:
            case DividedBy:
            {
                return ( is( left, ExpressionType.Number ) && is( right, ExpressionType.Number ) ) ? ExpressionType.Number : ExpressionType.Error;
            }
            // Reached by LessThan, LessThanOrEqualTo, GreaterThan and GreaterThanOrEqualTo, which
            // compare two numbers and give a boolean.
            default:
            {
                return ( is( left, ExpressionType.Number ) && is( right, ExpressionType.Number ) ) ? ExpressionType.Boolean : ExpressionType.Error;
            }
        }
    }

    private static boolean is( ExpressionType type, ExpressionType expected )
    {
        // Unknown matches any expected type, so operands whose type is not yet known are let
        // through rather than rejected.
        return type == expected || type == ExpressionType.Unknown;
    }
}
