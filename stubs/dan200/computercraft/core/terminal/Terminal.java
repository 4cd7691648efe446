// Stand-in for the host computer's text terminal (dan200.computercraft.core.terminal.Terminal).
package dan200.computercraft.core.terminal;

import java.util.Arrays;

public class Terminal
{
	private final int m_width;
	private final int m_height;
	private final String[] m_lines;
	private int m_cursorX = 0;
	private int m_cursorY = 0;
	private boolean m_cursorBlink = false;

	public Terminal( int width, int height )
	{
		m_width = width;
		m_height = height;
		m_lines = new String[ height ];
		clear();
	}

	public int getWidth()
	{
		return m_width;
	}

	public int getHeight()
	{
		return m_height;
	}

	public String getLine( int y )
	{
		return m_lines[ y ];
	}

	public int getCursorX()
	{
		return m_cursorX;
	}

	public int getCursorY()
	{
		return m_cursorY;
	}

	public boolean getCursorBlink()
	{
		return m_cursorBlink;
	}

	public void setCursorPos( int x, int y )
	{
		m_cursorX = x;
		m_cursorY = y;
	}

	public void setCursorBlink( boolean blink )
	{
		m_cursorBlink = blink;
	}

	/**
	 * An off-screen cursor throws here, whereas ComputerCraft's terminal clips the text and
	 * ignores rows outside the screen.
	 */
	public void write( String text )
	{
		char[] line = m_lines[ m_cursorY ].toCharArray();
		for( int i = 0; i < text.length() && m_cursorX + i < m_width; i++ )
		{
			line[ m_cursorX + i ] = text.charAt( i );
		}
		m_lines[ m_cursorY ] = new String( line );
		m_cursorX += text.length();
	}

	public void clear()
	{
		char[] spaces = new char[ m_width ];
		Arrays.fill( spaces, ' ' );
		Arrays.fill( m_lines, new String( spaces ) );
	}
}
