/*
 * Program disk item whose stack stores only a "DiskID" tag and a title, while the program lives in
 * a ProgramDiskInventory that ProgramDiskInventoryManager finds by that ID. synchroniseTitle keeps
 * the title and the inventory label in step, copying one way or the other depending on the
 * "shadowed" flag. As media, the disk appears to computers as a ProgramDiskMount, and setLabel
 * updates both the stack and the inventory.
 */
package dan200.computercraftedu.shared.items;

import dan200.computercraft.api.filesystem.IMount;
import dan200.computercraft.api.media.IMedia;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.filesystem.ProgramDiskMount;
import dan200.computercraftedu.shared.turtle.inventory.ProgramDiskInventory;
import dan200.computercraftedu.shared.turtle.inventory.ProgramDiskInventoryManager;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class ItemProgramDisk extends ItemProgrammingIcon implements IMedia
{
    public ItemProgramDisk( int id, String itemName )
    {
        super( id, itemName );

        func_77625_d( 1 );
        func_77637_a( ComputerCraftEdu.creativeTab );
        func_77627_a( true );
    }

    @SuppressWarnings( { "unchecked", "rawtypes" } )
    @Override
    public void func_77633_a( int itemID, CreativeTabs tab, List list )
    {
        // Only a blank disk with no DiskID is offered here, so it has no inventory until setDiskID
        // is called.
        list.add( new ItemStack( this ) );
    }

    @Override
    public void func_77624_a( ItemStack stack, EntityPlayer player, List list, boolean debug )
    {
        ProgramDiskInventory inventory = getInventory( stack );
        if( inventory != null )
        {
            // The debug line is added only when the ID resolves to an inventory.
            if( debug )
            {
                list.add( "(Disk ID: " + getDiskID( stack ) + ")" );
            }
        }
    }

    public static int getDiskID( ItemStack stack )
    {
        // A missing tag compound and a missing key both give -1, which getInventory treats as no
        // inventory.
        if( !stack.func_77942_o() || !stack.func_77978_p().func_74764_b( "DiskID" ) )
        {
            return -1;
        }
        else
        {
            return stack.func_77978_p().func_74762_e( "DiskID" );
        }
    }

    public static void setDiskID( ItemStack stack, int id )
    {
        if( !stack.func_77942_o() )
        {
            // A fresh compound is created for a stack without one, so the ID can be written to any
            // stack.
            stack.func_77982_d( new NBTTagCompound() );
        }

        stack.func_77978_p().func_74768_a( "DiskID", id );
        // A new ID attaches a different inventory, so the title and label are reconciled straight
        // away.
        synchroniseTitle( stack );
    }

    public static String getTitle( ItemStack stack )
    {
        if( stack.func_82837_s() )
        {
            return stack.func_82833_r();
        }
        else
        {
            // This fallback is also the mount's file name for an untitled disk.
            return "Untitled";
        }
    }

    public static void setTitle( ItemStack stack, String title )
    {
        if( title != null )
        {
            stack.func_82834_c( title );
        }
        else
        {
            // Clearing the stored title makes getTitle report "Untitled" afterwards.
            stack.func_135074_t();
        }
    }

    public static void synchroniseTitle( ItemStack stack )
    {
        ProgramDiskInventory inventory = getInventory( stack );
        if( inventory != null )
        {
            // A non-null inventory means a DiskID tag exists, so the compound read here is
            // present. When shadowed, the inventory's label overwrites the title; otherwise the
            // title, possibly "Untitled", is pushed into the inventory.
            if( stack.func_77978_p().func_74767_n( "shadowed" ) )
            {
                setTitle( stack, inventory.getLabel() );
            }
            else
            {
                inventory.setLabel( getTitle( stack ) );
            }
        }
        else
        {
            // A disk with no inventory has its title cleared.
            setTitle( stack, null );
        }
    }

    public static boolean hasManualProgram( ItemStack stack )
    {
        // This is also false when the disk has no inventory at all.
        return getManualProgram( stack ) != null;
    }

    public static List<String> getManualProgram( ItemStack stack )
    {
        ProgramDiskInventory inventory = getInventory( stack );
        if( inventory != null )
        {
            return inventory.getManualProgram();
        }
        return null;
    }

    public static void setManualProgram( ItemStack stack, String[] program )
    {
        ProgramDiskInventory inventory = getInventory( stack );
        if( inventory != null )
        {
            // A disk without a usable ID skips this silently, and removeManualProgram below
            // behaves the same way.
            inventory.setManualProgram( program );
        }
    }

    public static void removeManualProgram( ItemStack stack )
    {
        ProgramDiskInventory inventory = getInventory( stack );
        if( inventory != null )
        {
            inventory.removeManualProgram();
        }
    }

    public static ProgramDiskInventory getInventory( ItemStack stack )
    {
        int diskID = getDiskID( stack );
        // Zero is a valid ID; only negative values, including the -1 from getDiskID, mean none.
        if( diskID >= 0 )
        {
            return ProgramDiskInventoryManager.get( diskID );
        }
        else
        {
            return null;
        }
    }

    @Override
    public String getDescription( ItemStack stack )
    {
        return super.getDescription( stack ) + " \"" + getTitle( stack ) + "\"";
    }

    // IMedia implementation

    @Override
    public String getLabel( ItemStack stack )
    {
        return getTitle( stack );
    }

    @Override
    public boolean setLabel( ItemStack stack, String label )
    {
        // The title is set first, then synchroniseTitle pushes it into the inventory or, for a
        // shadowed disk, replaces it with the inventory's label; true is returned in every case.
        setTitle( stack, label );
        synchroniseTitle( stack );
        return true;
    }

    @Override
    public String getAudioTitle( ItemStack stack )
    {
        // Both audio methods return null, so the disk offers no audio.
        return null;
    }

    @Override
    public String getAudioRecordName( ItemStack stack )
    {
        return null;
    }

    @Override
    public IMount createDataMount( ItemStack stack, World world )
    {
        // Each call creates a new mount, which reads the stack live on every access.
        return new ProgramDiskMount( stack );
    }
}
