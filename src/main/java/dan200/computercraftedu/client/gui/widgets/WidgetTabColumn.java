/*
 * Draws a vertical strip of icon tabs from the shared design texture and tracks which tab a left
 * click chose. The selected index starts at 0 and is read through getSelectedTab.
 */
package dan200.computercraftedu.client.gui.widgets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * A column of tabs stacked downwards from (x, y), each showing an icon; one is selected at a time.
 */
public class WidgetTabColumn extends Gui
{
	private static final ResourceLocation background = new ResourceLocation( "computercraftedu", "textures/gui/juniorturtle_design.png" );
	
	private static final int TAB_SIZE = 20;
	
	private final int m_x;
	private final int m_y;
	private final ItemStack[] m_icons;
	private final RenderItem m_itemRenderer = new RenderItem();
	private int m_selectedTab;
	
	public WidgetTabColumn( int x, int y, ItemStack[] icons )
	{
		m_x = x;
		m_y = y;
		m_icons = icons;
	}
	
	public int getSelectedTab()
	{
		return m_selectedTab;
	}
	
	public void mouseClicked( int mouseX, int mouseY, int mouseButton )
	{
		// Only left clicks inside the 20-pixel-wide column, between the top of the first tab and
		// the bottom of the last, change the selection.
		if( mouseButton == 0 && mouseX >= m_x && mouseX < m_x + TAB_SIZE && mouseY >= m_y && mouseY < m_y + m_icons.length * TAB_SIZE )
		{
			// For example, with m_y at 10, a click at y 47 gives 37 / 20 = 1, which selects the
			// second tab.
			m_selectedTab = (mouseY - m_y) / TAB_SIZE;
		}
	}
	
	public void update()
	{
	}
	
	public void draw( Minecraft mc, int xOrigin, int yOrigin )
	{
		for( int i=0; i<m_icons.length; ++i )
		{
			// The selected tab sits 2 pixels further in, joined to the window
			int x = xOrigin + m_x + ((i == m_selectedTab) ? 0 : 2);
			int y = yOrigin + m_y + i * TAB_SIZE;
			mc.func_110434_K().func_110577_a( background );
			func_73729_b( x, y, 185, 222, TAB_SIZE, TAB_SIZE );
			m_itemRenderer.func_82406_b( mc.field_71466_p, mc.func_110434_K(), m_icons[i], x + 2, y + 2 );
		}
	}
}
