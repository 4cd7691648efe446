// Stand-in for the host computer's terminal widget (dan200.computercraft.client.gui.widgets.WidgetTerminal).
package dan200.computercraft.client.gui.widgets;

import dan200.computercraft.core.terminal.Terminal;
import dan200.computercraft.shared.computer.core.ClientComputer;

import net.minecraft.client.Minecraft;

public class WidgetTerminal
{
	private final int m_xPosition;
	private final int m_yPosition;
	private final ClientComputer m_computer;

	public WidgetTerminal( int x, int y, int termWidth, int termHeight, ClientComputer computer )
	{
		m_xPosition = x;
		m_yPosition = y;
		m_computer = computer;
	}

	/**
	 * Ignores clicks; ComputerCraft's widget queues mouse events for colour computers.
	 */
	public void mouseClicked( int x, int y, int button )
	{
	}

	public void handleMouseInput( int x, int y )
	{
	}

	public void keyTyped( char ch, int key )
	{
		m_computer.queueEvent( "key", key );
		if( ( ch >= 32 && ch <= 126 ) || ( ch >= 160 && ch <= 255 ) )
		{
			m_computer.queueEvent( "char", Character.toString( ch ) );
		}
	}

	public void draw( Minecraft mc, int xOrigin, int yOrigin )
	{
		Terminal terminal = m_computer.getTerminal();
		if( terminal == null )
		{
			return;
		}
		int x = xOrigin + m_xPosition;
		int y = yOrigin + m_yPosition;
		for( int line = 0; line < terminal.getHeight(); line++ )
		{
			// Draws plain white text, ignoring the terminal's colours.
			mc.field_71466_p.func_78276_b( terminal.getLine( line ), x, y + line * 9, 0xffffff );
		}
		if( terminal.getCursorBlink() )
		{
			mc.field_71466_p.func_78276_b( "_", x + terminal.getCursorX() * 6, y + terminal.getCursorY() * 9, 0xffffff );
		}
	}
}
