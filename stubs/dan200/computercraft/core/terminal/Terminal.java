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

	public synchronized String getLine( int y )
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

	public synchronized void write( String text )
	{
		if( m_cursorY < 0 || m_cursorY >= m_height )
		{
			m_cursorX += text.length();
			return;
		}
		char[] line = m_lines[ m_cursorY ].toCharArray();
		for( int i = 0; i < text.length(); i++ )
		{
			int x = m_cursorX + i;
			if( x >= 0 && x < m_width )
			{
				line[ x ] = text.charAt( i );
			}
		}
		m_lines[ m_cursorY ] = new String( line );
		m_cursorX += text.length();
	}

	public synchronized void scroll( int lines )
	{
		String[] old = m_lines.clone();
		for( int y = 0; y < m_height; y++ )
		{
			int from = y + lines;
			m_lines[ y ] = ( from >= 0 && from < m_height ) ? old[ from ] : blank();
		}
	}

	public synchronized void clear()
	{
		for( int y = 0; y < m_height; y++ )
		{
			m_lines[ y ] = blank();
		}
	}

	public synchronized void clearLine()
	{
		if( m_cursorY >= 0 && m_cursorY < m_height )
		{
			m_lines[ m_cursorY ] = blank();
		}
	}

	private String blank()
	{
		char[] spaces = new char[ m_width ];
		Arrays.fill( spaces, ' ' );
		return new String( spaces );
	}
}
