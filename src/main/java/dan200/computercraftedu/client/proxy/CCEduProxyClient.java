/*
 * Client side of the proxy: it extends the common setup by registering inventory renderers for the
 * junior turtle block and for the number and variable items, and it builds the junior turtle GUI
 * on request. Both item renderers share one abstract base that draws a short string over the item
 * in inventory slots. Each subclass only supplies that string, which it reads from the stack's own
 * item.
 */
package dan200.computercraftedu.client.proxy;

import dan200.computercraft.client.proxy.CCTurtleProxyClient;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.client.gui.GuiTurtleJunior;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.proxy.CCEduProxyCommon;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

public class CCEduProxyClient extends CCEduProxyCommon {
    private static final ResourceLocation turtleModelTexture = new ResourceLocation("computercraftedu", "textures/models/juniorturtle.png");

    @Override
    public void init() {
        // Register renderer
        super.init();
        // The junior turtle item reuses the renderer supplied by the regular turtle proxy rather
        // than having a renderer of its own.
        MinecraftForgeClient.registerItemRenderer( ComputerCraftEdu.Blocks.turtleJunior.field_71990_ca, CCTurtleProxyClient.getTurtleRenderer() );
        MinecraftForgeClient.registerItemRenderer( ComputerCraftEdu.Items.number.field_77779_bT, new NumberRenderer() );
        MinecraftForgeClient.registerItemRenderer( ComputerCraftEdu.Items.variable.field_77779_bT, new VariableRenderer() );
    }

    @Override
    public boolean isClient() {
        return true;
    }

    @Override
    public Object getTurtleJuniorGUI( InventoryPlayer inventory, TileTurtleJunior turtle ) {
        return new GuiTurtleJunior( turtle.field_70331_k, inventory, turtle );
    }

    private static abstract class TextItemRenderer implements IItemRenderer {

        public TextItemRenderer() {
        }

        protected abstract String getText( ItemStack stack );

        /**
         * Claims only the INVENTORY render type; for any other type it returns false, which leaves
         * that context to default item rendering.
         */
        @Override
        public boolean handleRenderType( ItemStack stack, ItemRenderType type ) {
            switch( type ) {
                case INVENTORY: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        }

        @Override
        public boolean shouldUseRenderHelper( ItemRenderType type, ItemStack stack, ItemRendererHelper helper ) {
            return false;
        }

        @Override
        public void renderItem( ItemRenderType type, ItemStack stack, Object... data ) {
            switch( type ) {
                case INVENTORY: {
                    FontRenderer fontRenderer = Minecraft.func_71410_x().field_71466_p;
                    String text = getText( stack );
                    // Text is drawn at y 5, and x is half of what remains of the 16-unit width
                    // after the measured text value. A measured 6 gives (16 - 6) / 2 = 5, and text
                    // wider than 16 gives a negative x.
                    fontRenderer.func_78276_b(
                            text,
                            (16 - fontRenderer.func_78256_a( text )) / 2,
                            5,
                            0x404040
                    );
                }
            }
        }

    }

    private static class NumberRenderer extends TextItemRenderer {

        public NumberRenderer() {
        }

        @Override
        protected String getText( ItemStack stack ) {
            // The number item's integer is shown in decimal, so a stack holding 12 displays "12".
            // The cast assumes this renderer is only reached for the number item it was registered
            // for.
            return Integer.toString( ((ItemNumber)stack.func_77973_b()).getNumber( stack ) );
        }

    }

    private static class VariableRenderer extends TextItemRenderer {

        public VariableRenderer() {
        }

        @Override
        protected String getText( ItemStack stack ) {
            // Shows the variable's name exactly as the item returns it for this stack.
            return ((ItemVariable)stack.func_77973_b()).getName( stack );
        }

    }

}
