// Stand-in for the host computer's turtle tile entity (dan200.computercraft.shared.turtle.blocks.TileTurtle).
package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.core.apis.RedstoneAPI;
import dan200.computercraft.shared.computer.blocks.TileComputerBase;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.apis.TurtleAPI;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraft.shared.util.Colour;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.Icon;

public abstract class TileTurtle extends TileComputerBase implements IInventory
{
	private ItemStack[] m_inventory = new ItemStack[ 16 ];
	private TurtleBrain m_brain;

	public TileTurtle()
	{
		m_brain = createBrain();
	}

	protected TurtleBrain createBrain()
	{
		return new TurtleBrain( this );
	}

	protected ServerComputer createComputer( int instanceID, int id, int termWidth, int termHeight )
	{
		ServerComputer computer = new ServerComputer( termWidth, termHeight );
		computer.addAPI( new TurtleAPI( computer, getAccess() ) );
		computer.addAPI( new RedstoneAPI() );
		return computer;
	}

	public ITurtleAccess getAccess()
	{
		return m_brain;
	}

	protected abstract void openGUI( EntityPlayer player );

	public abstract Icon getTexture( int side );

	protected abstract double getInteractRange();

	/**
	 * Always null here, whereas ComputerCraft returns the turtle's dye colour when it has one.
	 */
	public Colour getColour()
	{
		return null;
	}

	public void transferStateFrom( TileTurtle copy )
	{
		// Only the inventory array is taken over, and it is shared rather than copied, whereas
		// ComputerCraft also hands the brain and its state to the new tile.
		m_inventory = copy.m_inventory;
	}

	public void onInventoryDefinitelyChanged()
	{
		func_70296_d();
	}

	@Override
	public void func_70307_a( NBTTagCompound nbttagcompound )
	{
		super.func_70307_a( nbttagcompound );
		NBTTagList nbttaglist = nbttagcompound.func_74761_m( "Items" );
		m_inventory = new ItemStack[ 16 ];
		for( int i = 0; i < nbttaglist.func_74745_c(); i++ )
		{
			NBTTagCompound itemtag = (NBTTagCompound) nbttaglist.func_74743_b( i );
			int slot = itemtag.func_74771_c( "Slot" ) & 255;
			if( slot < 16 )
			{
				m_inventory[ slot ] = ItemStack.func_77949_a( itemtag );
			}
		}
	}

	@Override
	public void func_70310_b( NBTTagCompound nbttagcompound )
	{
		super.func_70310_b( nbttagcompound );
		NBTTagList nbttaglist = new NBTTagList();
		for( int i = 0; i < 16; i++ )
		{
			if( m_inventory[ i ] != null )
			{
				NBTTagCompound itemtag = new NBTTagCompound();
				itemtag.func_74774_a( "Slot", (byte) i );
				m_inventory[ i ].func_77955_b( itemtag );
				nbttaglist.func_74742_a( itemtag );
			}
		}
		nbttagcompound.func_74782_a( "Items", nbttaglist );
	}

	@Override
	public int func_70302_i_()
	{
		return 16;
	}

	@Override
	public ItemStack func_70301_a( int i )
	{
		return m_inventory[ i ];
	}

	@Override
	public ItemStack func_70298_a( int i, int count )
	{
		ItemStack stack = func_70301_a( i );
		if( stack == null )
		{
			return null;
		}
		if( stack.field_77994_a <= count )
		{
			func_70299_a( i, null );
			return stack;
		}
		ItemStack part = stack.func_77946_l();
		part.field_77994_a = count;
		stack.field_77994_a -= count;
		onInventoryDefinitelyChanged();
		return part;
	}

	@Override
	public void func_70299_a( int i, ItemStack stack )
	{
		m_inventory[ i ] = stack;
		onInventoryDefinitelyChanged();
	}

	@Override
	public int func_70297_j_()
	{
		return 64;
	}
}
