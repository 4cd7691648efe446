/*
 * Number icon item that keeps its value in the stack's damage value and also writes the same
 * number as the stack's text, so create(5) on an item named "number" is described as number 5.
 */
package dan200.computercraftedu.shared.items;

import net.minecraft.item.ItemStack;

public class ItemNumber extends ItemProgrammingIcon
{
    public ItemNumber( int id, String itemName )
    {
        super( id, itemName );
        func_77627_a( true );
    }

    public ItemStack create( int number )
    {
        ItemStack stack = new ItemStack( this, 1, number );
        stack.func_82834_c( Integer.toString( number ) );
        return stack;
    }
    
    public int getNumber( ItemStack stack )
    {
        // The number comes back from the damage value, not from the text written in create.
        return stack.func_77960_j();
    }

    @Override
    public String getDescription( ItemStack stack )
    {
        return super.getDescription( stack ) + " " + Integer.toString( getNumber( stack ) );
    }
}
