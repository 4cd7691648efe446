// Stand-in for the game's item stack (net.minecraft.item.ItemStack).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
	public int field_77994_a;
	private final Item m_item;
	private int m_damage;
	private NBTTagCompound m_tag;

	public ItemStack( Item item )
	{
		this( item, 1, 0 );
	}

	public ItemStack( Block block )
	{
		this( Item.field_77698_e[ block.field_71990_ca ], 1, 0 );
	}

	public ItemStack( Item item, int count, int damage )
	{
		m_item = item;
		field_77994_a = count;
		m_damage = damage;
	}

	public Item func_77973_b()
	{
		return m_item;
	}

	public int func_77960_j()
	{
		return m_damage;
	}

	public boolean func_77942_o()
	{
		return m_tag != null;
	}

	public NBTTagCompound func_77978_p()
	{
		return m_tag;
	}

	public void func_77982_d( NBTTagCompound tag )
	{
		m_tag = tag;
	}

	public boolean func_82837_s()
	{
		return m_tag != null && m_tag.func_74775_l( "display" ).func_74764_b( "Name" );
	}

	public String func_82833_r()
	{
		return m_item.func_77628_j( this );
	}

	public void func_82834_c( String name )
	{
		if( m_tag == null )
		{
			m_tag = new NBTTagCompound();
		}
		if( !m_tag.func_74764_b( "display" ) )
		{
			m_tag.func_74766_a( "display", new NBTTagCompound() );
		}
		m_tag.func_74775_l( "display" ).func_74778_a( "Name", name );
	}

	public void func_135074_t()
	{
		if( m_tag != null && m_tag.func_74764_b( "display" ) )
		{
			NBTTagCompound display = m_tag.func_74775_l( "display" );
			display.func_82580_o( "Name" );
			if( display.func_74758_c().isEmpty() )
			{
				m_tag.func_82580_o( "display" );
				if( m_tag.func_74758_c().isEmpty() )
				{
					m_tag = null;
				}
			}
		}
	}

	public ItemStack func_77946_l()
	{
		ItemStack copy = new ItemStack( m_item, field_77994_a, m_damage );
		if( m_tag != null )
		{
			copy.m_tag = (NBTTagCompound)m_tag.copy();
		}
		return copy;
	}

	public ItemStack splitStack( int count )
	{
		ItemStack split = func_77946_l();
		split.field_77994_a = count;
		field_77994_a -= count;
		return split;
	}

	public boolean isSameItem( ItemStack other )
	{
		// Also compares tags, unlike the game's check, which looks only at item and damage.
		return other != null && other.m_item == m_item && other.m_damage == m_damage && ( m_tag == null ? other.m_tag == null : m_tag.equals( other.m_tag ) );
	}

	public NBTTagCompound func_77955_b( NBTTagCompound tag )
	{
		// Written as ints here; the game writes id and damage as shorts and the count as a byte,
		// so saved data differs.
		tag.func_74768_a( "id", m_item.field_77779_bT );
		tag.func_74768_a( "Count", field_77994_a );
		tag.func_74768_a( "Damage", m_damage );
		if( m_tag != null )
		{
			tag.func_74766_a( "tag", (NBTTagCompound)m_tag.copy() );
		}
		return tag;
	}

	public static ItemStack func_77949_a( NBTTagCompound tag )
	{
		Item item = Item.field_77698_e[ tag.func_74762_e( "id" ) ];
		if( item == null )
		{
			return null;
		}
		ItemStack stack = new ItemStack( item, tag.func_74762_e( "Count" ), tag.func_74762_e( "Damage" ) );
		if( tag.func_74764_b( "tag" ) )
		{
			stack.m_tag = (NBTTagCompound)tag.func_74775_l( "tag" ).copy();
		}
		return stack;
	}
}
