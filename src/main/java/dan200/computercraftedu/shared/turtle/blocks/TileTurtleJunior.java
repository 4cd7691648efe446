/*
 * Implements the junior turtle tile, a turtle with one extra inventory slot at index 16 after the
 * 16 base slots; EduAPI reads the program disk from that slot. The extra slot is saved to NBT
 * under "JuniorItems", read back from it, and carried over in transferStateFrom. Each computer it
 * creates gets an EduAPI bound to this turtle's access object. When a program disk without an ID
 * is placed in the extra slot away from the client side, it gets a new numbered save directory and
 * the title "Untitled".
 */
package dan200.computercraftedu.shared.turtle.blocks;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import dan200.computercraft.ComputerCraft;
import dan200.computercraft.shared.computer.core.ServerComputer;
import dan200.computercraft.shared.turtle.blocks.TileTurtle;
import dan200.computercraft.shared.turtle.core.TurtleBrain;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraft.shared.util.InventoryUtil;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.turtle.apis.EduAPI;
import dan200.computercraftedu.shared.turtle.core.ITurtleJuniorAccess;
import dan200.computercraftedu.shared.turtle.core.TurtleBrainJunior;
import dan200.computercraftedu.shared.turtle.inventory.ProgramDiskInventoryManager;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.Icon;

public class TileTurtleJunior extends TileTurtle
{
	@SideOnly( Side.CLIENT )
	public static void registerIcons( IconRegister iconRegister )
	{
		// Client-only; until this runs, getItemTexture and getTexture return null.
		s_icon = iconRegister.func_94245_a( "computercraftedu:turtleBeginners" );
	}
    
    public static Icon getItemTexture()
    {
        return s_icon;
    }
    
	private static Icon s_icon;
    
    /**
     * With size 1, the only extra index is 16, and the total slot count is 17.
     */
    public static final int JUNIOR_INVENTORY_SIZE = 1;
    
	private ItemStack[] m_extraInventory = new ItemStack[JUNIOR_INVENTORY_SIZE];
    
	@Override
	protected TurtleBrain createBrain()
	{
		return new TurtleBrainJunior( this );
	}
    
	@Override
	protected ServerComputer createComputer( int instanceID, int id )
	{
		ServerComputer computer = super.createComputer( instanceID, id, 39, 11 );
        // Each created computer gets its own EduAPI, bound to this turtle's access object.
        computer.addAPI( new EduAPI( computer.getAPIEnvironment(), getAccess() ) );
        return computer;
	}
    
	@Override
	public ITurtleJuniorAccess getAccess()
	{
		// The cast succeeds only if the base class's access object implements ITurtleJuniorAccess.
		return (ITurtleJuniorAccess) super.getAccess();
	}
    
	@Override
	protected void openGUI( EntityPlayer player )
	{
		ComputerCraftEdu.openTurtleJuniorGUI( player, this );
	}
    
	@Override
	public void func_70307_a( NBTTagCompound nbttagcompound )
	{
		super.func_70307_a( nbttagcompound );
		
		// Read extra inventory
		NBTTagList nbttaglist = nbttagcompound.func_74761_m( "JuniorItems" );
		// The array is rebuilt first, so any slot missing from the saved list comes back empty
		// instead of keeping an older stack.
		m_extraInventory = new ItemStack[ JUNIOR_INVENTORY_SIZE ];
		for( int i = 0; i < nbttaglist.func_74745_c(); i++ )
		{
			NBTTagCompound itemtag = (NBTTagCompound) nbttaglist.func_74743_b( i );
			// The mask reads the stored byte as 0-255, and entries outside the extra inventory are
			// dropped.
			int slot = itemtag.func_74771_c( "Slot" ) & 255;
			if( slot >= 0 && slot < JUNIOR_INVENTORY_SIZE )
			{
				m_extraInventory[slot] = ItemStack.func_77949_a( itemtag );
			}
		}
	}
    
	@Override
	public void func_70310_b( NBTTagCompound nbttagcompound )
	{
		super.func_70310_b( nbttagcompound );
		
		// Write extra inventory
		NBTTagList nbttaglist = new NBTTagList();
		for( int i = 0; i < JUNIOR_INVENTORY_SIZE; i++ )
		{
			// Empty slots are not written; loading treats an absent entry as empty, so this
			// round-trips.
			if( m_extraInventory[i] != null )
			{
				NBTTagCompound itemtag = new NBTTagCompound();
				itemtag.func_74774_a( "Slot", (byte) i );
				m_extraInventory[i].func_77955_b( itemtag );
				nbttaglist.func_74742_a( itemtag );
			}
		}
		nbttagcompound.func_74782_a( "JuniorItems", nbttaglist );
	}
    
	@Override
	public Icon getTexture( int side )
	{
		return getItemTexture();
	}
    
	@Override
	protected double getInteractRange()
	{
		return 32.0;
	}
    
	@Override
	public Colour getColour()
	{
		Colour colour = super.getColour();
		// A turtle with no colour set shows as green.
		if( colour == null )
		{
			return Colour.Green;
		}
		return colour;
	}
    
	@Override
	public void transferStateFrom( TileTurtle copy )
	{
		super.transferStateFrom( copy );
		// The same array object is shared with the copied tile, not duplicated.
		m_extraInventory = ((TileTurtleJunior) copy).m_extraInventory;
	}
    
	// IInventory
    
    @Override
	public int func_70302_i_()
	{
		return 16 + JUNIOR_INVENTORY_SIZE;
	}
    
	@Override
	public ItemStack func_70301_a( int i )
	{
        // Indices 0-15, including negative ones, go to the base inventory; 16 is the extra slot;
        // anything higher returns null.
        if( i < 16 )
		{
			return super.func_70301_a( i );
		}
        else if( i < 16+JUNIOR_INVENTORY_SIZE )
		{
			return m_extraInventory[ i - 16 ];
		}
		return null;
	}
    
    @Override
	public void func_70299_a( int i, ItemStack stack )
	{
		if( i < 16 )
		{
			super.func_70299_a( i, stack );
		}
        else if( i < 16+JUNIOR_INVENTORY_SIZE )
		{
            int j = i - 16;
            // Setting a stack equal to the current one returns early, so no ID is assigned and no
            // change callback runs.
            if( !InventoryUtil.areItemsEqual( stack, m_extraInventory[j] ) )
            {
                // Replace the existing disk (if any)
                m_extraInventory[j] = stack;
                
                // Ensure the new disk (if any) has an ID set
                if( !field_70331_k.field_72995_K && stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
                {
                    int diskID = ItemProgramDisk.getDiskID( stack );
                    // A negative ID means none has been assigned yet; once set, it is kept when
                    // the disk is placed again.
                    if( diskID < 0 )
                    {
                        // Find/Create a suitable save dir
                        diskID = ComputerCraft.createUniqueNumberedSaveDir( ProgramDiskInventoryManager.getWorld(), "computer/juniordisk" );
                        
                        // Set the ID and title
                        ItemProgramDisk.setDiskID( stack, diskID );
                        ItemProgramDisk.setTitle( stack, "Untitled" );
                        ItemProgramDisk.synchroniseTitle( stack );
                    }
                }
                
                // Reached only when the extra slot's contents actually changed.
                onInventoryDefinitelyChanged();
            }
		}
	}
}
