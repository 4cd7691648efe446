// Stand-in for the game's container (net.minecraft.inventory.Container).
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{
	public List<Slot> field_75151_b = new ArrayList<Slot>();
	public List<ICrafting> field_75149_d = new ArrayList<ICrafting>();

	protected Slot func_75146_a( Slot slot )
	{
		field_75151_b.add( slot );
		return slot;
	}

	public Slot func_75139_a( int index )
	{
		return field_75151_b.get( index );
	}

	/**
	 * Empty here; the game compares slots with their last copies and sends changes to listeners.
	 */
	public void func_75142_b()
	{
	}

	public void func_75132_a( ICrafting crafting )
	{
		field_75149_d.add( crafting );
		func_75142_b();
	}

	public void func_75137_b( int id, int value )
	{
	}

	/**
	 * Only plain left and right clicks are imitated; the mode argument is ignored.
	 */
	public ItemStack func_75144_a( int index, int button, int mode, EntityPlayer player )
	{
		// Out-of-range indexes do nothing here, while the game treats a click outside the window
		// as dropping the held stack.
		if( index < 0 || index >= field_75151_b.size() )
		{
			return null;
		}
		InventoryPlayer inventory = player.field_71071_by;
		Slot slot = func_75139_a( index );
		ItemStack slotStack = slot.func_75211_c();
		ItemStack held = inventory.func_70445_o();
		ItemStack result = slotStack != null ? slotStack.func_77946_l() : null;
		if( slotStack == null )
		{
			if( held != null && slot.func_75214_a( held ) )
			{
				int count = Math.min( button == 0 ? held.field_77994_a : 1, slot.func_75219_a() );
				slot.func_75215_d( held.splitStack( count ) );
				if( held.field_77994_a == 0 )
				{
					inventory.func_70437_b( null );
				}
			}
		}
		else if( slot.func_82869_a( player ) )
		{
			if( held == null )
			{
				int count = button == 0 ? slotStack.field_77994_a : ( slotStack.field_77994_a + 1 ) / 2;
				inventory.func_70437_b( slot.func_75209_a( count ) );
				if( slotStack.field_77994_a == 0 )
				{
					slot.func_75215_d( null );
				}
				slot.func_82870_a( player, inventory.func_70445_o() );
			}
			else if( slot.func_75214_a( held ) )
			{
				if( held.isSameItem( slotStack ) )
				{
					int count = Math.min( button == 0 ? held.field_77994_a : 1, Math.min( slot.func_75219_a(), held.func_77973_b().getItemStackLimit() ) - slotStack.field_77994_a );
					if( count > 0 )
					{
						held.splitStack( count );
						slotStack.field_77994_a += count;
						if( held.field_77994_a == 0 )
						{
							inventory.func_70437_b( null );
						}
					}
				}
				else if( held.field_77994_a <= slot.func_75219_a() )
				{
					slot.func_75215_d( held );
					inventory.func_70437_b( slotStack );
				}
			}
			else if( held.isSameItem( slotStack ) && held.func_77973_b().getItemStackLimit() > 1 )
			{
				int count = slotStack.field_77994_a;
				if( count > 0 && count + held.field_77994_a <= held.func_77973_b().getItemStackLimit() )
				{
					held.field_77994_a += count;
					slot.func_75209_a( count );
					if( slotStack.field_77994_a == 0 )
					{
						slot.func_75215_d( null );
					}
					slot.func_82870_a( player, held );
				}
			}
		}
		slot.func_75218_e();
		return result;
	}
}
