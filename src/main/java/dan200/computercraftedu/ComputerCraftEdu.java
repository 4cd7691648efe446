/*
 * Mod entry point for the Beginner's Turtle. FML builds the proxy for the running side and calls
 * preInit and then init on it. The static Blocks and Items holders keep the objects that the
 * container and packet handling read. Besides setup, the class opens the turtle's screen for a
 * player and applies incoming channel packets. The only packet type acted on, 1, relabels the
 * program disk that a turtle holds. Every member is static except the two event handlers, so the
 * injected instance is used only as the mod argument when opening screens.
 */
package dan200.computercraftedu;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.Player;

import dan200.computercraftedu.shared.items.ItemComment;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.network.CCEduPacket;
import dan200.computercraftedu.shared.network.PacketHandler;
import dan200.computercraftedu.shared.proxy.ICCEduProxy;
import dan200.computercraftedu.shared.turtle.blocks.BlockTurtleJunior;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

@Mod( modid = "CCEdu", name = "CCEdu", version = "1.0" )
@NetworkMod( clientSideRequired = true, serverSideRequired = false, channels = { "CCEdu" }, packetHandler = PacketHandler.class )
public class ComputerCraftEdu
{
	public static int beginnersTurtleBlockID = 3820;

	public static class Blocks
	{
		public static BlockTurtleJunior turtleJunior;
	}

	// Holds every item that the toolbox and packet handling use. Each field is null until it is
	// assigned. ContainerTurtleJunior calls create on many of them in its constructor, so they
	// must be set before a turtle container is built.
	public static class Items
	{
		public static ItemProgrammingIcon moveForward;
		public static ItemProgrammingIcon moveBack;
		public static ItemProgrammingIcon turnLeft;
		public static ItemProgrammingIcon turnRight;
		public static ItemProgrammingIcon moveUp;
		public static ItemProgrammingIcon moveDown;
		public static ItemProgrammingIcon dig;
		public static ItemProgrammingIcon digUp;
		public static ItemProgrammingIcon digDown;
		public static ItemProgrammingIcon place;
		public static ItemProgrammingIcon placeUp;
		public static ItemProgrammingIcon placeDown;
		public static ItemProgramDisk programDisk;
		public static ItemProgrammingIcon ifItem;
		public static ItemProgrammingIcon then;
		public static ItemProgrammingIcon end;
		public static ItemProgrammingIcon whileItem;
		public static ItemProgrammingIcon doItem;
		public static ItemProgrammingIcon and;
		public static ItemProgrammingIcon or;
		public static ItemProgrammingIcon elseItem;
		public static ItemProgrammingIcon elseIf;
		public static ItemProgrammingIcon not;
		public static ItemProgrammingIcon detect;
		public static ItemProgrammingIcon detectUp;
		public static ItemProgrammingIcon detectDown;
		public static ItemProgrammingIcon trueItem;
		public static ItemProgrammingIcon falseItem;
		public static ItemProgrammingIcon random;
		public static ItemProgrammingIcon select;
		public static ItemProgrammingIcon drop;
		public static ItemProgrammingIcon suck;
		public static ItemProgrammingIcon attack;
		public static ItemProgrammingIcon attackUp;
		public static ItemProgrammingIcon attackDown;
		public static ItemProgrammingIcon equipLeft;
		public static ItemProgrammingIcon queryRedstone;
		public static ItemProgrammingIcon setRedstone;
		public static ItemProgrammingIcon equipRight;
		public static ItemComment comment;
		public static ItemProgrammingIcon equalTo;
		public static ItemProgrammingIcon notEqualTo;
		public static ItemProgrammingIcon greaterThan;
		public static ItemProgrammingIcon lessThan;
		public static ItemProgrammingIcon greaterThanOrEqualTo;
		public static ItemProgrammingIcon lessThanOrEqualTo;
		public static ItemProgrammingIcon assign;
		public static ItemProgrammingIcon dropUp;
		public static ItemProgrammingIcon dropDown;
		public static ItemProgrammingIcon suckUp;
		public static ItemProgrammingIcon suckDown;
		public static ItemVariable variable;
		public static ItemNumber number;
		public static ItemProgrammingIcon plus;
		public static ItemProgrammingIcon minus;
		public static ItemProgrammingIcon times;
		public static ItemProgrammingIcon dividedBy;
		public static ItemProgrammingIcon getItemCount;
		public static ItemProgrammingIcon forItem;
		public static ItemProgrammingIcon to;
		public static ItemProgrammingIcon compare;
		public static ItemProgrammingIcon compareUp;
		public static ItemProgrammingIcon compareDown;
	}

	public static CreativeTabs creativeTab;

	// FML fills this with the loaded mod object. openTurtleJuniorGUI passes it to openGui, which
	// needs the mod instance to find the mod's GUI handler.
	@Mod.Instance( "CCEdu" )
	public static ComputerCraftEdu instance;

	// FML picks the client class on a client and the server class on a dedicated server, and
	// stores an instance here before the lifecycle events arrive, so preInit and init below can
	// call it directly.
	@SidedProxy( clientSide = "dan200.computercraftedu.client.proxy.CCEduProxyClient", serverSide = "dan200.computercraftedu.server.proxy.CCEduProxyServer" )
	public static ICCEduProxy proxy;

	@Mod.EventHandler
	public void preInit( FMLPreInitializationEvent event )
	{
		// FML sends this event before the initialization event, so whatever the proxy sets up here
		// is in place when proxy.init runs.
		proxy.preInit();
	}

	@Mod.EventHandler
	public void init( FMLInitializationEvent event )
	{
		proxy.init();
	}

	public static void openTurtleJuniorGUI( EntityPlayer player, TileTurtleJunior turtle )
	{
		// 104 is the screen id that the GUI handler must recognise. The remaining arguments come
		// from the turtle's fields, in the order openGui expects: world, then x, y, z.
		player.openGui( instance, 104, turtle.field_70331_k, turtle.field_70329_l, turtle.field_70330_m, turtle.field_70327_n );
	}

	// The player is cast to EntityPlayer, so it must be one. Packet types other than 1 fall
	// through the switch and are ignored.
	public static void handlePacket( CCEduPacket packet, Player player )
	{
		switch( packet.packetType )
		{
			case 1:
			{
				// Rename the program disk in the turtle at the given position
				TileEntity tile = ((EntityPlayer)player).field_70170_p.func_72796_p( packet.dataInt[0], packet.dataInt[1], packet.dataInt[2] );
				// Any other tile, or no tile at that position, leaves the packet without effect.
				if( tile instanceof TileTurtleJunior )
				{
					TileTurtleJunior turtle = (TileTurtleJunior)tile;
					// Index 16 is the turtle's disk slot, the same index the container uses for
					// its disk slot. If the slot is empty or holds something other than a program
					// disk, nothing is changed.
					ItemStack stack = turtle.func_70301_a( 16 );
					if( stack != null && stack.func_77973_b() instanceof ItemProgramDisk )
					{
						Items.programDisk.setLabel( stack, packet.dataString[0] );
						turtle.func_70296_d();
					}
				}
				break;
			}
		}
	}
}
