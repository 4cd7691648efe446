/*
 * Exposes a program disk's inventory as a fixed 100-line program grid for the code generator.
 * Every per-line query re-reads the slot from the disk's inventory. Stacks whose item isn't a
 * programming icon are ignored, so those slots read as empty.
 */
package dan200.computercraftedu.shared.codegen;

import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.turtle.inventory.ProgramDiskInventory;

import net.minecraft.item.ItemStack;

public class ProgramDiskGrid implements IProgramGrid
{
    private final ItemStack m_disk;

    public ProgramDiskGrid( ItemStack disk )
    {
        m_disk = disk;
    }

    @Override
    public int getID()
    {
        return ItemProgramDisk.getDiskID( m_disk );
    }

    @Override
    public String getTitle()
    {
        return ItemProgramDisk.getTitle( m_disk );
    }

    @Override
    public int getSize()
    {
        return 100;
    }

    @Override
    public String getItemDescription( int line )
    {
        ItemStack stack = getItem( line );
        if( stack != null )
        {
            ItemProgrammingIcon icon = (ItemProgrammingIcon)stack.func_77973_b();
            String description = icon.getDescription( stack );
            // Stack size becomes a repeat suffix: a description D on a stack of 3 is encoded as "D
            // * 3", while a single item stays plain.
            if( stack.field_77994_a > 1 )
            {
                return description + " * " + Integer.toString( stack.field_77994_a );
            }
            else
            {
                return description;
            }
        }
        return null;
    }

    @Override
    public String getItemName( int line )
    {
        ItemStack stack = getItem( line );
        if( stack != null )
        {
            return stack.func_77973_b().func_77628_j( stack );
        }
        return null;
    }

    @Override
    public IProgramGrid getNestedProgramGrid( int line )
    {
        ItemStack stack = getItem( line );
        if( stack != null )
        {
            // A slot yields a nested grid only if its item passes the icon filter in getItem and
            // is also a program disk. The new grid wraps that slot's stack.
            if( stack.func_77973_b() instanceof ItemProgramDisk )
            {
                return new ProgramDiskGrid( stack );
            }
        }
        return null;
    }

    private ItemStack getItem( int line )
    {
        // If the disk has no inventory, every slot reads as empty, so the disk encodes as 100
        // blank lines.
        ProgramDiskInventory inventory = ItemProgramDisk.getInventory( m_disk );
        if( inventory != null )
        {
            ItemStack stack = inventory.func_70301_a( line );
            if( stack != null && stack.func_77973_b() instanceof ItemProgrammingIcon )
            {
                return stack;
            }
        }
        return null;
    }
}
