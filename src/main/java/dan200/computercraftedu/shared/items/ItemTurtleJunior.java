/*
 * Variant of the normal turtle item that places itself in this mod's creative tab. It reports the
 * Beginners computer family for every damage value and green for every stack.
 */
package dan200.computercraftedu.shared.items;

import dan200.computercraft.shared.computer.core.ComputerFamily;
import dan200.computercraft.shared.turtle.items.ItemTurtleNormal;
import dan200.computercraft.shared.util.Colour;
import dan200.computercraftedu.ComputerCraftEdu;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ItemTurtleJunior extends ItemTurtleNormal
{
    public ItemTurtleJunior( int id )
    {
        super( id );
        func_77637_a( ComputerCraftEdu.creativeTab );
    }

    @Override
    public CreativeTabs func_77640_w()
    {
        // The tab is returned directly, so the getter does not depend on what the constructor set.
        return ComputerCraftEdu.creativeTab;
    }

    @Override
    public ComputerFamily getFamily( int damage )
    {
        // The damage argument is ignored.
        return ComputerFamily.Beginners;
    }

    @Override
    public Colour getColour( ItemStack stack )
    {
        return Colour.Green;
    }
}
