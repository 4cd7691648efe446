/*
 * Base class for programming icon items. The item name given at construction is registered with
 * func_77655_b, forms the texture key "computercraftedu:<name>", and begins every description,
 * which subclasses extend with their own value.
 */
package dan200.computercraftedu.shared.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemProgrammingIcon extends Item
{
    private final String m_itemName;

    public ItemProgrammingIcon( int id, String itemName )
    {
        super( id );
        func_77655_b( itemName );
        m_itemName = itemName;
    }

    public ItemStack create()
    {
        return new ItemStack( this );
    }

    @SideOnly( Side.CLIENT )
    @Override
    public void func_94581_a( IconRegister iconRegister )
    {
        // Runs on the client only, and e.g. the name "number" selects the texture
        // computercraftedu:number.
        field_77791_bV = iconRegister.func_94245_a( "computercraftedu:" + m_itemName );
    }

    public String getDescription( ItemStack stack )
    {
        return m_itemName;
    }
}
