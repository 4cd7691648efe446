/*
 * Boots the mod through the launcher twice, first as a client and then as a dedicated server. On
 * the client it checks the registered block, named items and tile entity, then opens a placed
 * turtle and reads the drawn frame. On the server it checks that the container still opens with no
 * screen. Each side gets its own temporary world folder and is saved and unloaded before the next
 * load.
 */
package dan200.computercraftedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import dan200.computercraftedu.client.gui.GuiTurtleJunior;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleJunior;

import launcher.Launcher;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void loadsTheModAndOpensTheTurtleOnEachSide() throws Exception
	{
		// Client: block, 63 named icons, tile entity and GUI handler 104
		Launcher.loadMod( true );
		assertTrue( ComputerCraftEdu.proxy.isClient() );
		// Exactly one block is registered.
		assertEquals( 1, GameRegistry.s_blocks.size() );
		assertEquals( "Beginner's Turtle", LanguageRegistry.instance().getName( ComputerCraftEdu.Blocks.turtleJunior, "en_US" ) );
		// Counts the non-block items that have an en_US name. It must come to 63.
		int named = 0;
		for( Item item : Item.field_77698_e )
		{
			if( item != null && !( item instanceof ItemBlock ) && LanguageRegistry.instance().getName( item, "en_US" ) != null )
			{
				named++;
			}
		}
		assertEquals( 63, named );
		assertEquals( "Move Forward", LanguageRegistry.instance().getName( ComputerCraftEdu.Items.moveForward, "en_US" ) );
		assertEquals( "Is Greater Than Or Equal To", LanguageRegistry.instance().getName( ComputerCraftEdu.Items.greaterThanOrEqualTo, "en_US" ) );
		// The tile entity class is registered under this id.
		assertEquals( "turtlejunior", GameRegistry.s_tileEntities.get( TileTurtleJunior.class ) );

		// A separate folder per side, so the server world doesn't load the client's saves.
		Launcher.newWorld( m_folder.newFolder( "client" ) );
		TileEntity turtle = Launcher.placeTurtle( 1, 2, 3 );
		assertTrue( turtle instanceof TileTurtleJunior );
		Launcher.rightClick( 1, 2, 3 );
		// Right-clicking puts the turtle's container on the player. On the client it also opens
		// the turtle GUI as the current screen.
		assertTrue( Launcher.s_player.field_71070_bA instanceof ContainerTurtleJunior );
		assertTrue( Minecraft.func_71410_x().field_71462_r instanceof GuiTurtleJunior );
		Launcher.tick();
		// drawFrame returns the frame's drawn text, which is searched for the two strings.
		String frame = Launcher.drawFrame();
		assertTrue( frame, frame.contains( "<-- Insert Program Disk here" ) );
		assertTrue( frame, frame.contains( "Code" ) );
		// Must finish before the second loadMod, so the server starts from an unloaded world.
		Launcher.saveAndUnload();

		// Dedicated server: server proxy, the container opens and no screen exists
		Launcher.loadMod( false );
		assertFalse( ComputerCraftEdu.proxy.isClient() );
		Launcher.newWorld( m_folder.newFolder( "server" ) );
		Launcher.placeTurtle( 1, 2, 3 );
		Launcher.rightClick( 1, 2, 3 );
		assertTrue( Launcher.s_player.field_71070_bA instanceof ContainerTurtleJunior );
		// No client instance exists on a dedicated server.
		assertNull( Minecraft.func_71410_x() );
		// The open container must survive a tick without a screen.
		Launcher.tick();
		Launcher.saveAndUnload();
	}
}
