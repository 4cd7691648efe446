/*
 * Combines a main program with helper programs into one output: each helper is wrapped as a named,
 * parameterless function, and the main program is emitted last.
 */
package dan200.computercraftedu.shared.codegen.parsetree;

import dan200.computercraftedu.shared.codegen.CodeBuilder;

import java.util.Collection;

public class LinkedProgram
{
    private final SingleProgram m_mainProgram;
    private final Collection<SingleProgram> m_subPrograms;

    public LinkedProgram( SingleProgram main, Collection<SingleProgram> subPrograms )
    {
        m_mainProgram = main;
        m_subPrograms = subPrograms;
    }

    public void evaluate( CodeBuilder builder, boolean pretty )
    {
        for( SingleProgram program : m_subPrograms )
        {
            // Helpers come first so their function definitions exist before the main program's
            // code runs.
            builder.addLine( "function " + program.getTitle() + "()" );
            builder.indent();
            // Helper bodies are always emitted with pretty set to false, whatever the caller asked
            // for.
            program.evaluate( builder, false );
            builder.outdent();
            builder.addLine( "end" );
            builder.addLine();
        }
        // Only the main program receives the caller's pretty flag.
        m_mainProgram.evaluate( builder, pretty );
    }
}
