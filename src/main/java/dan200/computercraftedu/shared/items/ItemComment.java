/*
 * Comment icon item that keeps its text in the stack's own string field. create stores the text
 * with func_82834_c, and getComment returns it only when func_82837_s reports one, otherwise the
 * empty string.
 */
package dan200.computercraftedu.shared.items;

import net.minecraft.item.ItemStack;

public class ItemComment extends ItemProgrammingIcon
{
    public ItemComment( int id, String itemName )
    {
        super( id, itemName );
        func_77627_a( true );
    }

    public ItemStack create( String comment )
    {
        ItemStack stack = new ItemStack( this );
        // A null comment leaves the stack without text, which getComment then reports as "".
        if( comment != null )
        {
            stack.func_82834_c( comment );
        }
        return stack;
    }

    public String getComment( ItemStack stack )
    {
        if( stack.func_82837_s() )
        {
            return stack.func_82833_r();
        }
        else
        {
            return "";
        }
    }

    @Override
    public String getDescription( ItemStack stack )
    {
        // E.g. an icon named "comment" holding hi is described as comment "hi".
        return super.getDescription( stack ) + " \"" + getComment( stack ) + "\"";
    }
}
