// Stand-in for the game's item (net.minecraft.item.Item).
package net.minecraft.item;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.List;

import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Icon;

public class Item
{
	public static final Item[] field_77698_e = new Item[ 32000 ];

	public final int field_77779_bT;
	protected int field_77777_bU = 64;
	protected Icon field_77791_bV;
	private String m_unlocalizedName;
	private CreativeTabs m_tab;

	public Item( int id )
	{
		field_77779_bT = 256 + id;
		field_77698_e[ field_77779_bT ] = this;
	}

	public Item func_77655_b( String name )
	{
		m_unlocalizedName = name;
		return this;
	}

	public String func_77658_a()
	{
		return "item." + m_unlocalizedName;
	}

	public String func_77628_j( ItemStack stack )
	{
		if( stack.func_82837_s() )
		{
			return stack.func_77978_p().func_74775_l( "display" ).func_74779_i( "Name" );
		}
		String name = LanguageRegistry.instance().getName( this, "en_US" );
		return name != null ? name : func_77658_a();
	}

	public Item func_77625_d( int maxStackSize )
	{
		field_77777_bU = maxStackSize;
		return this;
	}

	public int getItemStackLimit()
	{
		return field_77777_bU;
	}

	public Item func_77637_a( CreativeTabs tab )
	{
		m_tab = tab;
		return this;
	}

	public CreativeTabs func_77640_w()
	{
		return m_tab;
	}

	public Item func_77627_a( boolean hasSubtypes )
	{
		// The flag is dropped here; the game stores it on the item.
		return this;
	}

	/**
	 * Adds nothing here; the game's item adds one stack of damage zero.
	 */
	@SuppressWarnings( "rawtypes" )
	public void func_77633_a( int itemID, CreativeTabs tab, List list )
	{
	}

	@SuppressWarnings( "rawtypes" )
	public void func_77624_a( ItemStack stack, EntityPlayer player, List list, boolean debug )
	{
	}

	public void func_94581_a( IconRegister iconRegister )
	{
	}
}
