/*
 * Sets up the mod's shared content in two stages. preInit builds the creative tab, the junior
 * turtle block and the programming items, stores each in a static field of ComputerCraftEdu and
 * registers it with an English name. init then registers the turtle tile entity and one
 * ForgeHandlers object. That object plays two roles: on the Forge event bus it passes world load,
 * unload and save to ProgramDiskInventoryManager. As the GUI handler it builds the junior turtle
 * container on the server, and on the client the screen object that the concrete subclass supplies
 * through getTurtleJuniorGUI.
 */
package dan200.computercraftedu.shared.proxy;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import dan200.computercraft.shared.util.HolidayUtil;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.shared.items.ItemComment;
import dan200.computercraftedu.shared.items.ItemNumber;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.items.ItemProgrammingIcon;
import dan200.computercraftedu.shared.items.ItemTurtleJunior;
import dan200.computercraftedu.shared.items.ItemVariable;
import dan200.computercraftedu.shared.turtle.blocks.BlockTurtleJunior;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.CreativeTabComputerCraftEdu;
import dan200.computercraftedu.shared.turtle.inventory.ProgramDiskInventoryManager;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Abstract so that a subclass decides isClient and which screen object getTurtleJuniorGUI returns,
 * while inheriting all of the registration below.
 */
public abstract class CCEduProxyCommon implements ICCEduProxy
{
	// ICCEduProxy

	@Override
	public void preInit()
	{
		// Only block and item setup happens in this stage; the tile entity and the handlers wait
		// for init.
		registerItems();
	}

	@Override
	public void init()
	{
		// The tile entity is registered before the handlers, since GUI requests handled later look
		// for a TileTurtleJunior at the requested position.
		registerTileEntities();
		// Handler registration comes last, after everything the handlers refer to has been created
		// and registered.
		registerForgeHandlers();
	}

	public abstract boolean isClient();
	/**
	 * Within this class it is called only from ForgeHandlers.getClientGuiElement, after the tile
	 * has been checked to be a TileTurtleJunior, so turtle is never null there.
	 */
	public abstract Object getTurtleJuniorGUI( InventoryPlayer inventory, TileTurtleJunior turtle );

	// Items

	private void registerItems()
	{
		// Creative tab
		ComputerCraftEdu.creativeTab = new CreativeTabComputerCraftEdu( CreativeTabs.getNextID() );

		// Blocks
        String turtleName = HolidayUtil.getCurrentTurtleName();

		// The block id is read from a ComputerCraftEdu field, while every item below gets a
		// literal id; ItemTurtleJunior is passed as the item class that the registry uses for the
		// block's item form.
		ComputerCraftEdu.Blocks.turtleJunior = new BlockTurtleJunior( ComputerCraftEdu.beginnersTurtleBlockID );
		GameRegistry.registerBlock( ComputerCraftEdu.Blocks.turtleJunior, ItemTurtleJunior.class, "CC-TurtleJunior" );
		// The display name is fixed once at startup from HolidayUtil, e.g. a current turtle name
		// of "Turtle" gives "Beginner's Turtle".
		LanguageRegistry.instance().addNameForObject(ComputerCraftEdu.Blocks.turtleJunior, "en_US", "Beginner's " + turtleName);

		// Items
		ComputerCraftEdu.Items.moveForward = new ItemProgrammingIcon( 3821, "moveForward" );
		ComputerCraftEdu.Items.moveBack = new ItemProgrammingIcon( 3822, "moveBack" );
		ComputerCraftEdu.Items.turnLeft = new ItemProgrammingIcon( 3823, "turnLeft" );
		ComputerCraftEdu.Items.turnRight = new ItemProgrammingIcon( 3824, "turnRight" );
		ComputerCraftEdu.Items.moveUp = new ItemProgrammingIcon( 3825, "moveUp" );
		ComputerCraftEdu.Items.moveDown = new ItemProgrammingIcon( 3826, "moveDown" );
		ComputerCraftEdu.Items.dig = new ItemProgrammingIcon( 3827, "dig" );
		ComputerCraftEdu.Items.digUp = new ItemProgrammingIcon( 3828, "digUp" );
		ComputerCraftEdu.Items.digDown = new ItemProgrammingIcon( 3829, "digDown" );
		ComputerCraftEdu.Items.place = new ItemProgrammingIcon( 3830, "place" );
		ComputerCraftEdu.Items.placeUp = new ItemProgrammingIcon( 3831, "placeUp" );
		ComputerCraftEdu.Items.placeDown = new ItemProgrammingIcon( 3832, "placeDown" );
		ComputerCraftEdu.Items.programDisk = new ItemProgramDisk( 3833, "programDisk" );
		ComputerCraftEdu.Items.ifItem = new ItemProgrammingIcon( 3834, "if" );
		ComputerCraftEdu.Items.then = new ItemProgrammingIcon( 3835, "then" );
		ComputerCraftEdu.Items.end = new ItemProgrammingIcon( 3836, "end" );
		ComputerCraftEdu.Items.whileItem = new ItemProgrammingIcon( 3837, "while" );
		ComputerCraftEdu.Items.doItem = new ItemProgrammingIcon( 3838, "do" );
		ComputerCraftEdu.Items.and = new ItemProgrammingIcon( 3839, "and" );
		ComputerCraftEdu.Items.or = new ItemProgrammingIcon( 3840, "or" );
		ComputerCraftEdu.Items.elseItem = new ItemProgrammingIcon( 3841, "else" );
		ComputerCraftEdu.Items.elseIf = new ItemProgrammingIcon( 3842, "elseIf" );
		ComputerCraftEdu.Items.not = new ItemProgrammingIcon( 3844, "not" );
		ComputerCraftEdu.Items.detect = new ItemProgrammingIcon( 3845, "detect" );
		ComputerCraftEdu.Items.detectUp = new ItemProgrammingIcon( 3846, "detectUp" );
		ComputerCraftEdu.Items.detectDown = new ItemProgrammingIcon( 3847, "detectDown" );
		ComputerCraftEdu.Items.trueItem = new ItemProgrammingIcon( 3848, "true" );
		ComputerCraftEdu.Items.falseItem = new ItemProgrammingIcon( 3849, "false" );
		ComputerCraftEdu.Items.random = new ItemProgrammingIcon( 3850, "random" );
		ComputerCraftEdu.Items.select = new ItemProgrammingIcon( 3851, "select" );
		ComputerCraftEdu.Items.drop = new ItemProgrammingIcon( 3852, "drop" );
		ComputerCraftEdu.Items.suck = new ItemProgrammingIcon( 3853, "suck" );
		ComputerCraftEdu.Items.attack = new ItemProgrammingIcon( 3854, "attack" );
		ComputerCraftEdu.Items.attackUp = new ItemProgrammingIcon( 3855, "attackUp" );
		ComputerCraftEdu.Items.attackDown = new ItemProgrammingIcon( 3856, "attackDown" );
		ComputerCraftEdu.Items.equipLeft = new ItemProgrammingIcon( 3857, "equipLeft" );
		ComputerCraftEdu.Items.queryRedstone = new ItemProgrammingIcon( 3858, "queryRedstone" );
		ComputerCraftEdu.Items.setRedstone = new ItemProgrammingIcon( 3859, "setRedstone" );
		ComputerCraftEdu.Items.equipRight = new ItemProgrammingIcon( 3860, "equipRight" );
		ComputerCraftEdu.Items.comment = new ItemComment( 3861, "comment" );
		ComputerCraftEdu.Items.equalTo = new ItemProgrammingIcon( 3862,  "equalTo" );
		ComputerCraftEdu.Items.notEqualTo = new ItemProgrammingIcon( 3863,  "notEqualTo" );
		ComputerCraftEdu.Items.greaterThan = new ItemProgrammingIcon( 3864,  "greaterThan" );
		ComputerCraftEdu.Items.lessThan = new ItemProgrammingIcon( 3865,  "lessThan" );
		ComputerCraftEdu.Items.greaterThanOrEqualTo = new ItemProgrammingIcon( 3866,  "greaterThanOrEqualTo" );
		ComputerCraftEdu.Items.lessThanOrEqualTo = new ItemProgrammingIcon( 3867,  "lessThanOrEqualTo" );
		ComputerCraftEdu.Items.assign = new ItemProgrammingIcon( 3868,  "assign" );
		ComputerCraftEdu.Items.dropUp = new ItemProgrammingIcon( 3869, "dropUp" );
		ComputerCraftEdu.Items.dropDown = new ItemProgrammingIcon( 3870, "dropDown" );
		ComputerCraftEdu.Items.suckUp = new ItemProgrammingIcon( 3871, "suckUp" );
		ComputerCraftEdu.Items.suckDown = new ItemProgrammingIcon( 3872, "suckDown" );
		ComputerCraftEdu.Items.variable = new ItemVariable( 3873,  "variable" );
		ComputerCraftEdu.Items.number = new ItemNumber( 3874, "number" );
		ComputerCraftEdu.Items.plus = new ItemProgrammingIcon( 3875, "plus" );
		ComputerCraftEdu.Items.minus = new ItemProgrammingIcon( 3876, "minus" );
		ComputerCraftEdu.Items.times = new ItemProgrammingIcon( 3877, "times" );
		ComputerCraftEdu.Items.dividedBy = new ItemProgrammingIcon( 3878,  "dividedBy" );
		ComputerCraftEdu.Items.getItemCount = new ItemProgrammingIcon( 3879, "getItemCount" );
		ComputerCraftEdu.Items.forItem = new ItemProgrammingIcon( 3880, "for" );
		ComputerCraftEdu.Items.to = new ItemProgrammingIcon( 3881, "to" );
		ComputerCraftEdu.Items.compare = new ItemProgrammingIcon( 3882, "compare" );
		ComputerCraftEdu.Items.compareUp = new ItemProgrammingIcon( 3883, "compareUp" );
		ComputerCraftEdu.Items.compareDown = new ItemProgrammingIcon( 3884, "compareDown" );

		// Registration has to come after construction because registerItem reads the static fields
		// assigned above. A field left unset would reach registerItem as null and fail when
		// func_77658_a is called on it. The order here differs from the construction order and
		// does not need to match it.
		registerItem( ComputerCraftEdu.Items.programDisk, "Program Disk" );
		registerItem( ComputerCraftEdu.Items.moveForward, "Move Forward" );
		registerItem( ComputerCraftEdu.Items.moveBack, "Move Backwards" );
		registerItem( ComputerCraftEdu.Items.moveUp, "Move Up" );
		registerItem( ComputerCraftEdu.Items.moveDown, "Move Down" );
		registerItem( ComputerCraftEdu.Items.turnLeft, "Turn Left" );
		registerItem( ComputerCraftEdu.Items.turnRight, "Turn Right" );
		registerItem( ComputerCraftEdu.Items.dig, "Dig Forward" );
		registerItem( ComputerCraftEdu.Items.digUp, "Dig Up" );
		registerItem( ComputerCraftEdu.Items.digDown, "Dig Down" );
		registerItem( ComputerCraftEdu.Items.place, "Place Forward" );
		registerItem( ComputerCraftEdu.Items.placeUp, "Place Up" );
		registerItem( ComputerCraftEdu.Items.placeDown, "Place Down" );
		registerItem( ComputerCraftEdu.Items.detect, "Detect Forward" );
		registerItem( ComputerCraftEdu.Items.detectUp, "Detect Up" );
		registerItem( ComputerCraftEdu.Items.detectDown, "Detect Down" );
		registerItem( ComputerCraftEdu.Items.ifItem, "If" );
		registerItem( ComputerCraftEdu.Items.then, "Then" );
		registerItem( ComputerCraftEdu.Items.end, "End" );
		registerItem( ComputerCraftEdu.Items.whileItem, "While" );
		registerItem( ComputerCraftEdu.Items.doItem, "Do" );
		registerItem( ComputerCraftEdu.Items.and, "And" );
		registerItem( ComputerCraftEdu.Items.or, "Or" );
		registerItem( ComputerCraftEdu.Items.elseItem, "Else" );
		registerItem( ComputerCraftEdu.Items.elseIf, "Else If" );
		registerItem( ComputerCraftEdu.Items.not, "Not" );
		registerItem( ComputerCraftEdu.Items.trueItem, "True" );
		registerItem( ComputerCraftEdu.Items.falseItem, "False" );
		registerItem( ComputerCraftEdu.Items.random, "Random" );
		registerItem( ComputerCraftEdu.Items.select, "Select Slot:" );
		registerItem( ComputerCraftEdu.Items.drop, "Drop Items Forward" );
		registerItem( ComputerCraftEdu.Items.dropUp, "Drop Items Up" );
		registerItem( ComputerCraftEdu.Items.dropDown, "Drop Items Down" );
		registerItem( ComputerCraftEdu.Items.suck, "Take Items From Front" );
		registerItem( ComputerCraftEdu.Items.suckUp, "Take Items From Above" );
		registerItem( ComputerCraftEdu.Items.suckDown, "Take Items From Below" );
		registerItem( ComputerCraftEdu.Items.attack, "Attack Forward" );
		registerItem( ComputerCraftEdu.Items.attackUp, "Attack Up" );
		registerItem( ComputerCraftEdu.Items.attackDown, "Attack Down" );
		registerItem( ComputerCraftEdu.Items.equipLeft, "Swap Left Tool" );
		registerItem( ComputerCraftEdu.Items.queryRedstone, "Detect Redstone Forward" );
		registerItem( ComputerCraftEdu.Items.setRedstone, "Set Redstone Forward: " );
		registerItem( ComputerCraftEdu.Items.equipRight, "Swap Right Tool" );
		registerItem( ComputerCraftEdu.Items.comment, "Comment" );
		registerItem( ComputerCraftEdu.Items.equalTo, "Is Equal To" );
		registerItem( ComputerCraftEdu.Items.notEqualTo, "Is Not Equal To" );
		registerItem( ComputerCraftEdu.Items.greaterThan, "Is Greater Than" );
		registerItem( ComputerCraftEdu.Items.lessThan, "Is Less Than" );
		registerItem( ComputerCraftEdu.Items.greaterThanOrEqualTo, "Is Greater Than Or Equal To" );
		registerItem( ComputerCraftEdu.Items.lessThanOrEqualTo, "Is Less Than Or Equal To" );
		registerItem( ComputerCraftEdu.Items.assign, "Set Equal To" );
		registerItem( ComputerCraftEdu.Items.variable, "Variable" );
		registerItem( ComputerCraftEdu.Items.number, "Number" );
		registerItem( ComputerCraftEdu.Items.plus, "Plus" );
		registerItem( ComputerCraftEdu.Items.minus, "Minus");
		registerItem( ComputerCraftEdu.Items.times, "Multiplied By" );
		registerItem( ComputerCraftEdu.Items.dividedBy, "Divided By" );
		registerItem( ComputerCraftEdu.Items.getItemCount, "Item Count" );
		registerItem( ComputerCraftEdu.Items.forItem, "For" );
		registerItem( ComputerCraftEdu.Items.to, "To" );
		registerItem( ComputerCraftEdu.Items.compare, "Compare Forward" );
		registerItem( ComputerCraftEdu.Items.compareUp, "Compare Up" );
		registerItem( ComputerCraftEdu.Items.compareDown, "Compare Down" );
	}

	private void registerItem( Item item, String enName )
	{
		// The registry name is whatever func_77658_a returns, with every "item." substring
		// removed; a returned "item.moveForward" would be registered as "moveForward".
		GameRegistry.registerItem( item, item.func_77658_a().replace( "item.", "" ) );
		// addName is called without a locale argument, unlike the block name above, which passes
		// en_US explicitly.
		LanguageRegistry.addName(item, enName);
	}

	// Tile Entities

	private void registerTileEntities()
	{
		// This key is stored with saved tile entity data, so renaming it would stop existing
		// TileTurtleJunior data from being matched to the class when a world loads.
		GameRegistry.registerTileEntity( TileTurtleJunior.class, "turtlejunior" );
	}

	// Forge handlers

	private void registerForgeHandlers()
	{
		// One instance backs both registrations below, so GUI requests and world events reach the
		// same object.
		ForgeHandlers handlers = new ForgeHandlers();
		// Bound to the mod instance, so GUI opens for ComputerCraftEdu are routed to
		// getServerGuiElement and getClientGuiElement.
		NetworkRegistry.instance().registerGuiHandler( ComputerCraftEdu.instance, handlers );
		// Registering on the event bus is what makes the @ForgeSubscribe methods receive world
		// events.
		MinecraftForge.EVENT_BUS.register( handlers );
	}

	/**
	 * A non-static inner class, so getClientGuiElement can call the enclosing proxy's
	 * getTurtleJuniorGUI; the private constructor leaves creation to the enclosing class.
	 */
	public class ForgeHandlers implements IGuiHandler
	{
		private ForgeHandlers()
		{
		}

		// Server-side load, unload and save of program disk inventories along with the world
		@ForgeSubscribe
		public void onWorldLoad( WorldEvent.Load event )
		{
			// Each of the three world handlers acts only when field_72995_K is false, so
			// ProgramDiskInventoryManager is never called for worlds where that flag is true.
			if( !event.world.field_72995_K )
			{
				ProgramDiskInventoryManager.loadWorld( event.world );
			}
		}

		@ForgeSubscribe
		public void onWorldUnload( WorldEvent.Unload event )
		{
			if( !event.world.field_72995_K )
			{
				// Unload is forwarded under the same check, so the manager sees unloads only for
				// worlds it was also told to load.
				ProgramDiskInventoryManager.unloadWorld( event.world );
			}
		}

		@ForgeSubscribe
		public void onWorldSave( WorldEvent.Save event )
		{
			if( !event.world.field_72995_K )
			{
				// Forwarded on every save event that passes the check, so program disk inventories
				// are written each time the world saves.
				ProgramDiskInventoryManager.saveWorld( event.world );
			}
		}

		// IGuiHandler

		@Override
		public Object getServerGuiElement( int id, EntityPlayer player, World world, int x, int y, int z )
		{
			// The tile is looked up before the id is checked, so it is fetched even for ids this
			// handler ignores.
			TileEntity tile = world.func_72796_p( x, y, z );
			// Only GUI id 104 is handled; any other id falls out of the switch to the null return
			// below, and then no GUI opens.
			switch( id )
			{
			case 104:
				{
					if( tile != null && tile instanceof TileTurtleJunior )
					{
						TileTurtleJunior turtle = (TileTurtleJunior)tile;
						// The server side gets a container built from the player's field_71071_by
						// and the turtle's getAccess() result, not from the tile itself.
						return new ContainerTurtleJunior( player.field_71071_by, turtle.getAccess() );
					}
					// A position whose tile is missing or of another type also ends at the null
					// return.
					break;
				}
			}
			return null;
		}

		@Override
		public Object getClientGuiElement( int id, EntityPlayer player, World world, int x, int y, int z )
		{
			TileEntity tile = world.func_72796_p( x, y, z );
			// Uses the same id and tile-type check as the server side, so both sides agree on when
			// a turtle GUI opens.
			switch( id )
			{
			case 104:
				{
					if( tile != null && tile instanceof TileTurtleJunior )
					{
						TileTurtleJunior turtle = (TileTurtleJunior)tile;
						// The screen object comes from the concrete proxy subclass, so this shared
						// class never refers to a client-only type.
						return getTurtleJuniorGUI( player.field_71071_by, turtle );
					}
					break;
				}
			}
			return null;
		}
	}
}
