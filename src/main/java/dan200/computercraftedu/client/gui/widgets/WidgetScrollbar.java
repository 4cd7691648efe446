package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;

/**
 * A vertical scroll bar beside the area it scrolls, moving in whole rows of 17 pixels.
 */
public class WidgetScrollbar extends Gui
{
	private static final ResourceLocation background = new ResourceLocation( "computercraftedu", "textures/gui/juniorturtle_design.png" );
	
	private static final int ROW_HEIGHT = 17;
	private static final int BAR_WIDTH = 12;
	private static final int KNOB_HEIGHT = 12;
	
	private final int m_x;
	private final int m_y;
	private final int m_height;
	private final int m_areaWidth;
	private final int m_maxScrollPosition;
	private int m_scrollPosition;
	private boolean m_dragging;
	
	public WidgetScrollbar( int x, int y, int height, int areaWidth, int contentHeight )
	{
		m_x = x;
		m_y = y;
		m_height = height;
		m_areaWidth = areaWidth;
		
		// Rounded up to whole rows, so the last row can always be scrolled into view
		m_maxScrollPosition = ((Math.max( 0, contentHeight - height ) + ROW_HEIGHT - 1) / ROW_HEIGHT) * ROW_HEIGHT;
	}
	
	public int getScrollPosition()
	{
		return m_scrollPosition;
	}
	
	private void setScrollRow( int row )
	{
		m_scrollPosition = Math.max( 0, Math.min( row * ROW_HEIGHT, m_maxScrollPosition ) );
	}
	
	private void dragTo( int mouseY )
	{
		// The knob's centre follows the mouse, snapped to the nearest row
		int travel = m_height - KNOB_HEIGHT;
		int offset = Math.max( 0, Math.min( mouseY - m_y - KNOB_HEIGHT / 2, travel ) );
		int rows = m_maxScrollPosition / ROW_HEIGHT;
		setScrollRow( (offset * rows + travel / 2) / travel );
	}
	
	public void handleMouseInput( int mouseX, int mouseY )
	{
		boolean overBar = mouseX >= m_x && mouseX < m_x + BAR_WIDTH && mouseY >= m_y && mouseY < m_y + m_height;
		boolean overArea = mouseX >= m_x - m_areaWidth && mouseX < m_x && mouseY >= m_y && mouseY < m_y + m_height;
		
		// One row per notch of the wheel; rolling away from the user scrolls up
		int wheel = Mouse.getEventDWheel();
		if( wheel != 0 && (overBar || overArea) )
		{
			setScrollRow( m_scrollPosition / ROW_HEIGHT - Integer.signum( wheel ) );
		}
		
		if( Mouse.getEventButton() == 0 )
		{
			m_dragging = Mouse.getEventButtonState() && overBar;
		}
		if( m_dragging )
		{
			dragTo( mouseY );
		}
	}
	
	public void update()
	{
		if( m_dragging && !Mouse.isButtonDown( 0 ) )
		{
			m_dragging = false;
		}
	}
	
	public void draw( Minecraft mc, int xOrigin, int yOrigin )
	{
		// The knob, from the bottom strip of the design texture
		int knobY = m_y;
		if( m_maxScrollPosition > 0 )
		{
			knobY += (m_scrollPosition * (m_height - KNOB_HEIGHT)) / m_maxScrollPosition;
		}
		mc.func_110434_K().func_110577_a( background );
		func_73729_b( xOrigin + m_x, yOrigin + knobY, 0, 244, BAR_WIDTH, KNOB_HEIGHT );
	}
}
