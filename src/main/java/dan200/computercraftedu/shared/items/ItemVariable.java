/*
 * Variable icon item that stores the variable's name as the stack's text: create writes it, and
 * getName reads it back, falling back to "X" when no text is present.
 */
package dan200.computercraftedu.shared.items;

import net.minecraft.item.ItemStack;

public class ItemVariable extends ItemProgrammingIcon
{
    public ItemVariable( int id, String itemName )
    {
        super( id, itemName );
        func_77627_a( true );
    }

    public ItemStack create( String name )
    {
        ItemStack stack = new ItemStack( this );
        stack.func_82834_c( name );
        return stack;
    }

    public String getName( ItemStack stack )
    {
        if( stack.func_82837_s() )
        {
            return stack.func_82833_r();
        }
        else
        {
            return "X";
        }
    }

    @Override
    public String getDescription( ItemStack stack )
    {
        // E.g. a stack created with "count" from an item named "variable" is described as variable
        // "count".
        return super.getDescription( stack ) + " \"" + getName( stack ) + "\"";
    }
}
