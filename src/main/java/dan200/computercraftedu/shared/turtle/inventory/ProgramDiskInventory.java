/*
 * Keeps a program disk's contents: a fixed array of 100 slots, an optional label and an optional
 * list of manual-program lines. Every mutator, including the label and manual-program setters and
 * the slot set and decrease methods, ends by calling func_70296_d, which raises the changed flag.
 * readFromNBT replaces the whole state from a tag, and writeToNBT stores it. Both clear the flag,
 * so a caller can tell whether anything was edited since the last load or save.
 */
package dan200.computercraftedu.shared.turtle.inventory;

import dan200.computercraftedu.shared.items.ItemProgrammingIcon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

/**
 * The 100 program slots of one program disk, with its label and manual program.
 */
public class ProgramDiskInventory implements IInventory
{
	/**
	 * The slot count. readFromNBT drops stored slots at or past it, and writeToNBT stores each
	 * index as a byte, which holds 0 to 99.
	 */
	private static final int SIZE = 100;

	/**
	 * A null entry is an empty slot.
	 */
	private ItemStack[] m_items;
	private String m_label;
	/**
	 * Null means the disk has no manual program, which is not the same as an empty list. The key
	 * is only written when this is non-null.
	 */
	private List<String> m_manualProgram;
	/**
	 * Raised by every mutation and cleared after a read or a write.
	 */
	private boolean m_changed;

	public ProgramDiskInventory()
	{
		m_items = new ItemStack[ SIZE ];
		m_label = null;
		m_manualProgram = null;
		m_changed = false;
	}

	public String getLabel()
	{
		return m_label;
	}

	public void setLabel( String label )
	{
		m_label = label;
		func_70296_d();
	}

	public List<String> getManualProgram()
	{
		return m_manualProgram;
	}

	public void setManualProgram( String[] program )
	{
		// Copies the lines into a new list, so later writes to the caller's array don't reach the
		// disk. A null array throws at program.length.
		m_manualProgram = new ArrayList<String>( program.length );
		for( String line : program )
		{
			m_manualProgram.add( line );
		}
		func_70296_d();
	}

	public void removeManualProgram()
	{
		m_manualProgram = null;
		func_70296_d();
	}

	public boolean isChanged()
	{
		return m_changed;
	}

	public void readFromNBT( NBTTagCompound nbttagcompound )
	{
		// A fresh array, so slots missing from the tag end up empty instead of keeping stacks from
		// an earlier read.
		m_items = new ItemStack[ SIZE ];
		NBTTagList nbttaglist = nbttagcompound.func_74761_m( "Items" );
		for( int i = 0; i < nbttaglist.func_74745_c(); i++ )
		{
			NBTTagCompound itemtag = (NBTTagCompound) nbttaglist.func_74743_b( i );
			// The mask reads the byte as unsigned. For example, a stored byte of -1 becomes 255,
			// and the size check below then skips it.
			int slot = itemtag.func_74771_c( "Slot" ) & 255;
			if( slot < SIZE )
			{
				m_items[slot] = ItemStack.func_77949_a( itemtag );
			}
		}

		// Reset before the check, so a tag without a label clears any label read earlier.
		m_label = null;
		if( nbttagcompound.func_74764_b( "Label" ) )
		{
			m_label = nbttagcompound.func_74779_i( "Label" );
		}

		m_manualProgram = null;
		if( nbttagcompound.func_74764_b( "ManualProgram" ) )
		{
			NBTTagList lines = nbttagcompound.func_74761_m( "ManualProgram" );
			m_manualProgram = new ArrayList<String>( lines.func_74745_c() );
			for( int i = 0; i < lines.func_74745_c(); i++ )
			{
				m_manualProgram.add( lines.func_74743_b( i ).toString() );
			}
		}
		// The state now matches what is stored, so it counts as unchanged.
		m_changed = false;
	}

	public void writeToNBT( NBTTagCompound nbttagcompound )
	{
		NBTTagList nbttaglist = new NBTTagList();
		for( int i = 0; i < SIZE; i++ )
		{
			if( m_items[i] != null )
			{
				NBTTagCompound itemtag = new NBTTagCompound();
				itemtag.func_74774_a( "Slot", (byte) i );
				m_items[i].func_77955_b( itemtag );
				nbttaglist.func_74742_a( itemtag );
			}
		}
		nbttagcompound.func_74782_a( "Items", nbttaglist );

		if( m_label != null )
		{
			nbttagcompound.func_74778_a( "Label", m_label );
		}

		if( m_manualProgram != null )
		{
			NBTTagList lines = new NBTTagList();
			for( String line : m_manualProgram )
			{
				// Each line becomes an unnamed string tag, kept in list order.
				lines.func_74742_a( new NBTTagString( "", line ) );
			}
			nbttagcompound.func_74782_a( "ManualProgram", lines );
		}
		// Cleared so a saver can skip this inventory until the next mutation.
		m_changed = false;
	}

	// IInventory

	@Override
	public int func_70302_i_()
	{
		return SIZE;
	}

	@Override
	public ItemStack func_70301_a( int i )
	{
		return m_items[i];
	}

	@Override
	public ItemStack func_70298_a( int i, int count )
	{
		ItemStack stack = m_items[i];
		if( stack == null )
		{
			return null;
		}
		// If the request covers the whole stack, the slot is emptied and the same stack object is
		// handed back. Otherwise a copy is split off: for a stack of 5 and a count of 3, the
		// caller gets 3 and 2 stay.
		if( stack.field_77994_a <= count )
		{
			func_70299_a( i, null );
			return stack;
		}
		ItemStack part = stack.func_77946_l();
		part.field_77994_a = count;
		stack.field_77994_a -= count;
		func_70296_d();
		return part;
	}

	@Override
	public void func_70299_a( int i, ItemStack stack )
	{
		// A null stack empties the slot. This still marks the disk as changed.
		m_items[i] = stack;
		func_70296_d();
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}

	@Override
	public void func_70296_d()
	{
		m_changed = true;
	}
}
