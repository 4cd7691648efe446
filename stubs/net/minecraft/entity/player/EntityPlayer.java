// Stand-in for the game's player (net.minecraft.entity.player.EntityPlayer).
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.world.World;

public class EntityPlayer implements ICrafting, Player
{
	public InventoryPlayer field_71071_by = new InventoryPlayer();
	public World field_70170_p;
	public Container field_71070_bA;

	public EntityPlayer( World world )
	{
		field_70170_p = world;
	}

	public void openGui( Object mod, int id, World world, int x, int y, int z )
	{
		IGuiHandler handler = NetworkRegistry.instance().m_guiHandlers.get( mod );
		Minecraft minecraft = Minecraft.func_71410_x();
		if( minecraft != null && minecraft.field_71439_g == this )
		{
			Object screen = handler.getClientGuiElement( id, this, world, x, y, z );
			if( screen != null )
			{
				minecraft.func_71373_a( (GuiScreen)screen );
			}
		}
		Container container = (Container)handler.getServerGuiElement( id, this, world, x, y, z );
		if( container != null )
		{
			field_71070_bA = container;
			container.func_75132_a( this );
		}
	}

	public void func_71053_j()
	{
		// Cleared to null here, where the game returns the player to its own inventory container.
		field_71070_bA = null;
		Minecraft minecraft = Minecraft.func_71410_x();
		if( minecraft != null && minecraft.field_71439_g == this )
		{
			minecraft.func_71373_a( null );
		}
	}

	@Override
	public void func_71112_a( Container container, int id, int value )
	{
		Minecraft minecraft = Minecraft.func_71410_x();
		if( minecraft != null && minecraft.field_71439_g == this && minecraft.field_71462_r instanceof GuiContainer )
		{
			((GuiContainer)minecraft.field_71462_r).field_74193_d.func_75137_b( id, value );
		}
	}
}
