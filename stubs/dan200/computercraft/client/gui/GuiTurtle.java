// Stand-in for the host computer's turtle screen (dan200.computercraft.client.gui.GuiTurtle).
package dan200.computercraft.client.gui;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.shared.computer.core.ClientComputer;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;
import dan200.computercraft.shared.turtle.inventory.ContainerTurtle;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;
import net.minecraft.world.World;

public abstract class GuiTurtle extends GuiContainer
{
	protected ContainerTurtle m_container;
	protected ITurtleAccess m_turtle;
	protected ClientComputer m_computer;

	public GuiTurtle( World world, TileTurtle turtle, ContainerTurtle container )
	{
		super( container );
		m_container = container;
		m_turtle = turtle.getAccess();
		m_computer = new ClientComputer( turtle );
	}

	protected void drawSelectionSlot( boolean advanced )
	{
		Slot slot = m_container.func_75139_a( m_turtle.getSelectedSlot() );
		int x = ( field_73880_f - field_74194_b ) / 2;
		int y = ( field_73881_g - field_74195_c ) / 2;
		func_73729_b( x + slot.field_75223_e - 4, y + slot.field_75221_f - 4, 0, 217, 24, 24 );
	}
}
