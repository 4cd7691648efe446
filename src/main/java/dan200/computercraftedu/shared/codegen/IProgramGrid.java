/*
 * Lines of a program source, indexed 0 to getSize() - 1, which the code generator reads and
 * recurses into.
 */
package dan200.computercraftedu.shared.codegen;

public interface IProgramGrid
{
    int getID();

    String getTitle();

    int getSize();

    String getItemDescription( int line );

    String getItemName( int line );

    IProgramGrid getNestedProgramGrid( int line );
}
