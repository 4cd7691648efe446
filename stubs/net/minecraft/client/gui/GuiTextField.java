// Stand-in for the game's text field (net.minecraft.client.gui.GuiTextField).
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField extends Gui
{
	private final FontRenderer m_fontRenderer;
	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
	private String m_text = "";
	private int m_cursor;
	private boolean m_focused;

	public GuiTextField( FontRenderer fontRenderer, int x, int y, int width, int height )
	{
		m_fontRenderer = fontRenderer;
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	public void func_73782_a( String text )
	{
		// No length limit here; the game's field cuts text to its maximum length, 32 by default.
		m_text = text;
		m_cursor = text.length();
	}

	public String func_73781_b()
	{
		return m_text;
	}

	public void func_73793_a( int x, int y, int button )
	{
		m_focused = x >= m_x && y >= m_y && x < m_x + m_width && y < m_y + m_height;
	}

	public boolean func_73806_l()
	{
		return m_focused;
	}

	public int func_73799_h()
	{
		return m_cursor;
	}

	public void func_73791_e( int cursor )
	{
		m_cursor = Math.max( 0, Math.min( cursor, m_text.length() ) );
	}

	public boolean func_73802_a( char c, int key )
	{
		if( !m_focused )
		{
			return false;
		}
		if( key == Keyboard.KEY_BACK )
		{
			if( m_cursor > 0 )
			{
				m_text = m_text.substring( 0, m_cursor - 1 ) + m_text.substring( m_cursor );
				m_cursor--;
			}
		}
		else if( key == Keyboard.KEY_LEFT )
		{
			func_73791_e( m_cursor - 1 );
		}
		else if( key == Keyboard.KEY_RIGHT )
		{
			func_73791_e( m_cursor + 1 );
		}
		else if( c >= ' ' && c != 127 )
		{
			m_text = m_text.substring( 0, m_cursor ) + c + m_text.substring( m_cursor );
			m_cursor++;
		}
		else
		{
			return false;
		}
		return true;
	}

	public void func_73795_f()
	{
		// Only the text is drawn, with no background, border or cursor as in the game.
		m_fontRenderer.func_78276_b( m_text, m_x + 4, m_y + ( m_height - 8 ) / 2, 0xe0e0e0 );
	}

	public void func_73780_a()
	{
	}
}
