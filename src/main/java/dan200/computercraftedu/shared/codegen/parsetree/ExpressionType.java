/*
 * Static expression types; Unknown passes boolean checks, Error fails verification.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

public enum ExpressionType
{
    Boolean,
    Number,
    Nil,
    Unknown,
    Error,
}
