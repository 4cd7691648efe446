/*
 * Builds the turtle screen's container and keeps the client's copy of the run state current. The
 * constructor adds the disk slot and 100 program slots, which read and write whichever disk is in
 * slot 16 at the moment of each call. It also adds four groups of toolbox source slots. On the
 * server, func_75142_b compares the turtle's state with the values last sent and pushes only the
 * changes as progress-bar values. On the client, func_75137_b stores those values in the same
 * array, which the getters decode.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraft.shared.turtle.inventory.ContainerTurtle;
import dan200.computercraftedu.ComputerCraftEdu.Items;
import dan200.computercraftedu.shared.codegen.parsetree.Range;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The host's turtle container (slots 0-51) plus the disk slot (52), the disk's 10x10 program grid
 * (53-152) and the never-emptying icon sources of the four toolbox tabs (153-344).
 */
public class ContainerTurtleJunior extends ContainerTurtle
{
	// Progress bar ids, each the index into m_state plus one; the host's container uses id 0
	private static final int STATE_EXECUTING_SLOT = 1;
	private static final int STATE_PAUSED = 2;
	private static final int STATE_ERROR = 3;
	private static final int STATE_ERROR_FIRST_LINE = 4;
	private static final int STATE_ERROR_LAST_LINE = 5;
	/**
	 * Set when the disk in slot 16 reports a manual program.
	 */
	private static final int STATE_MANUALLY_EDITED = 6;
	
	/**
	 * Supplies the run state and the turtle inventory that holds the disk.
	 */
	private final ITurtleJuniorAccess m_turtle;
	
	// Last values sent (server) or received (client); -1 lines mean no error range
	private final int[] m_state = new int[] { -1, 0, 0, -1, -1, 0 };
	
	public ContainerTurtleJunior( InventoryPlayer playerInventory, ITurtleJuniorAccess turtle )
	{
		super( playerInventory, turtle );
		m_turtle = turtle;
		
		// Disk slot
		func_75146_a( new Slot( turtle.getInventory(), 16, 8, 11 ) );
		
		// Programming grid
		for( int i=0; i<100; ++i )
		{
			// Ten per row, 17 pixels apart. For example, i = 23 lands at column 3, row 2, which is
			// (59, 67).
			func_75146_a( new ProgramSlot( i, 8 + (i % 10) * 17, 33 + (i / 10) * 17 ) );
		}
		
		// Toolbox
		addSourceSlots( 33, new ItemStack[] {
			Items.moveForward.create(), Items.moveBack.create(), Items.moveUp.create(),
			Items.moveDown.create(), Items.turnLeft.create(), Items.turnRight.create(),
			Items.dig.create(), Items.digUp.create(), Items.digDown.create(),
			Items.place.create(), Items.placeUp.create(), Items.placeDown.create(),
			Items.detect.create(), Items.detectUp.create(), Items.detectDown.create(),
			Items.attack.create(), Items.attackUp.create(), Items.attackDown.create(),
			Items.drop.create(), Items.dropUp.create(), Items.dropDown.create(),
			Items.suck.create(), Items.suckUp.create(), Items.suckDown.create(),
			Items.compare.create(), Items.compareUp.create(), Items.compareDown.create(),
			Items.equipLeft.create(), Items.equipRight.create(), Items.select.create(),
			Items.setRedstone.create(), Items.queryRedstone.create(), Items.getItemCount.create()
		} );
		
		// Syntax
		addSourceSlots( 30, new ItemStack[] {
			Items.ifItem.create(), Items.then.create(), Items.elseIf.create(),
			Items.elseItem.create(), Items.end.create(), Items.whileItem.create(),
			Items.doItem.create(), Items.forItem.create(), Items.to.create(),
			Items.assign.create(), Items.and.create(), Items.or.create(),
			Items.not.create(), Items.trueItem.create(), Items.falseItem.create(),
			Items.random.create(), Items.equalTo.create(), Items.notEqualTo.create(),
			Items.lessThan.create(), Items.lessThanOrEqualTo.create(), Items.greaterThan.create(),
			Items.greaterThanOrEqualTo.create(), Items.plus.create(), Items.minus.create(),
			Items.times.create(), Items.dividedBy.create(), Items.comment.create()
		} );
		
		// Numbers 0-100
		ItemStack[] numbers = new ItemStack[ 101 ];
		for( int i=0; i<numbers.length; ++i )
		{
			numbers[i] = Items.number.create( i );
		}
		// 102 places for 101 icons leave one empty place in the last row.
		addSourceSlots( 102, numbers );
		
		// Variables A-Z
		ItemStack[] variables = new ItemStack[ 26 ];
		for( int i=0; i<variables.length; ++i )
		{
			// 'A' + i runs from A at i = 0 to Z at i = 25. The 27 places leave one empty.
			variables[i] = Items.variable.create( Character.toString( (char)('A' + i) ) );
		}
		addSourceSlots( 27, variables );
	}
	
	/**
	 * Adds slots in call order, so the four groups take consecutive indices: 153-185, 186-215,
	 * 216-317 and 318-344.
	 */
	private void addSourceSlots( int places, ItemStack[] icons )
	{
		// 3 a row; the places past the last icon stay empty
		for( int i=0; i<places; ++i )
		{
			// Every group starts at (189, 33), so the four groups cover the same screen area. For
			// example, i = 4 is column 1, row 1, at (206, 50).
			func_75146_a( new SourceSlot( (i < icons.length) ? icons[i] : null, 189 + (i % 3) * 17, 33 + (i / 3) * 17 ) );
		}
	}
	
	private ProgramDiskInventory getProgramInventory()
	{
		// Read again on every call, so swapping the disk immediately changes what the program
		// slots show.
		ItemStack disk = m_turtle.getInventory().func_70301_a( 16 );
		if( disk != null && disk.func_77973_b() instanceof ItemProgramDisk )
		{
			return ItemProgramDisk.getInventory( disk );
		}
		// Null when the disk slot is empty or holds any other item; program slots then show
		// nothing.
		return null;
	}
	
	public int getCurrentlyExecutingSlot()
	{
		// -1 when no slot is executing, as the turtle sends it.
		return m_state[ STATE_EXECUTING_SLOT - 1 ];
	}
	
	public boolean getPaused()
	{
		return m_state[ STATE_PAUSED - 1 ] != 0;
	}
	
	public boolean getError()
	{
		return m_state[ STATE_ERROR - 1 ] != 0;
	}
	
	public Range getErrorRange()
	{
		// A first line of -1, which is sent when the turtle has no error range, gives null.
		if( m_state[ STATE_ERROR_FIRST_LINE - 1 ] >= 0 )
		{
			return new Range( m_state[ STATE_ERROR_FIRST_LINE - 1 ], m_state[ STATE_ERROR_LAST_LINE - 1 ] );
		}
		return null;
	}
	
	public boolean getManuallyEdited()
	{
		return m_state[ STATE_MANUALLY_EDITED - 1 ] != 0;
	}
	
	@Override
	public void func_75142_b()
	{
		// The host container's own syncing runs first, then the extra values follow on ids 1 to 6.
		super.func_75142_b();
		
		// Send the turtle's changed state to the client's container
		Range range = m_turtle.getErrorRange();
		ItemStack disk = m_turtle.getInventory().func_70301_a( 16 );
		// The order must match the STATE_ ids: entry i is sent as id i + 1.
		int[] state = new int[] {
			m_turtle.getCurrentlyExecutingProgramSlot(),
			m_turtle.getPaused() ? 1 : 0,
			m_turtle.getError() ? 1 : 0,
			(range != null) ? range.getFirstLine() : -1,
			(range != null) ? range.getLastLine() : -1,
			(disk != null && disk.func_77973_b() instanceof ItemProgramDisk && ItemProgramDisk.hasManualProgram( disk )) ? 1 : 0
		};
		for( int i=0; i<state.length; ++i )
		{
			// Only changed values are sent. m_state starts at the same defaults on both sides, so
			// a value that never changes needs no message.
			if( state[i] != m_state[i] )
			{
				m_state[i] = state[i];
				for( int j=0; j<field_75149_d.size(); ++j )
				{
					((ICrafting)field_75149_d.get( j )).func_71112_a( this, i + 1, state[i] );
				}
			}
		}
	}
	
	@Override
	public void func_75137_b( int id, int value )
	{
		// Example: id 4 with value 7 stores m_state[3] = 7, the error range's first line. Any id
		// outside 1 to 6, such as the host's 0, goes to the parent.
		if( id >= 1 && id <= m_state.length )
		{
			m_state[ id - 1 ] = value;
		}
		else
		{
			super.func_75137_b( id, value );
		}
	}
	
	/**
	 * A slot of the program grid, on the inventory of whichever disk is in the disk slot now.
	 * Without a disk it is empty and takes nothing.
	 */
	private class ProgramSlot extends Slot
	{
		private final int m_programSlot;
		
		public ProgramSlot( int programSlot, int x, int y )
		{
			// No backing inventory is given to the parent. Every accessor below is overridden to
			// go through the current disk instead.
			super( null, programSlot, x, y );
			m_programSlot = programSlot;
		}
		
		@Override
		public boolean func_75214_a( ItemStack stack )
		{
			// Returns false when there is no disk. Otherwise it returns true only for stacks whose
			// item is an ItemProgrammingIcon.
			return getProgramInventory() != null && stack.func_77973_b() instanceof ItemProgrammingIcon;
		}
		
		@Override
		public ItemStack func_75211_c()
		{
			ProgramDiskInventory inventory = getProgramInventory();
			// Uses index m_programSlot in the disk's inventory, the same number this slot has in
			// the grid.
			return (inventory != null) ? inventory.func_70301_a( m_programSlot ) : null;
		}
		
		@Override
		public void func_75215_d( ItemStack stack )
		{
			ProgramDiskInventory inventory = getProgramInventory();
			if( inventory != null )
			{
				inventory.func_70299_a( m_programSlot, stack );
			}
		}
		
		@Override
		public ItemStack func_75209_a( int count )
		{
			ProgramDiskInventory inventory = getProgramInventory();
			return (inventory != null) ? inventory.func_70298_a( m_programSlot, count ) : null;
		}
		
		@Override
		public int func_75219_a()
		{
			// A fixed limit of 64 for each grid place.
			return 64;
		}
		
		@Override
		public void func_75218_e()
		{
			ProgramDiskInventory inventory = getProgramInventory();
			if( inventory != null )
			{
				inventory.func_70296_d();
			}
		}
	}
	
	/**
	 * A toolbox slot that always holds its icon: taking from it gives a fresh copy, and nothing can
	 * be put into it.
	 */
	private static class SourceSlot extends Slot
	{
		private final ItemStack m_icon;
		
		public SourceSlot( ItemStack icon, int x, int y )
		{
			// Uses slot index 0 and no inventory; the overrides below never consult either one.
			super( null, 0, x, y );
			m_icon = icon;
		}
		
		@Override
		public boolean func_75214_a( ItemStack stack )
		{
			// Returns false for every stack, so nothing can be put into a source slot.
			return false;
		}
		
		@Override
		public ItemStack func_75211_c()
		{
			// The same stack object is returned on every call.
			return m_icon;
		}
		
		@Override
		public void func_75215_d( ItemStack stack )
		{
		}
		
		@Override
		public ItemStack func_75209_a( int count )
		{
			// count is ignored, so the copy has the icon's full size. An empty place returns null.
			return (m_icon != null) ? m_icon.func_77946_l() : null;
		}
		
		/**
		 * Does nothing, because the icon never changes.
		 */
		@Override
		public void func_75218_e()
		{
		}
	}
}
