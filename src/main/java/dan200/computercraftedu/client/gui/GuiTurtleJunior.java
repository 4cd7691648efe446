/*
 * Client screen for a junior turtle, where a program disk's code is built by placing items in a
 * slot grid (Design view), edited as text in a terminal (Code view), or shown as a strip with only
 * the disk slot (Minimized view). Program state is read from the container and the computer's user
 * data, and toolbar clicks are sent back as "edu_" events queued on the computer. Each frame,
 * func_74185_a first calls updateSlotPositions, which hides, scrolls and moves container slots to
 * match the view, tab and scroll bars, and then draws the background, buttons, variables and
 * highlights. The view lives in static fields, so it carries over between openings of the screen.
 */
package dan200.computercraftedu.client.gui;

import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.network.PacketDispatcher;

import dan200.computercraft.client.gui.GuiTurtle;
import dan200.computercraft.client.gui.widgets.WidgetTerminal;
import dan200.computercraft.shared.computer.core.ClientComputer;
import dan200.computercraftedu.ComputerCraftEdu;
import dan200.computercraftedu.client.gui.widgets.WidgetScrollbar;
import dan200.computercraftedu.client.gui.widgets.WidgetTabColumn;
import dan200.computercraftedu.shared.codegen.parsetree.Range;
import dan200.computercraftedu.shared.items.ItemProgramDisk;
import dan200.computercraftedu.shared.network.CCEduPacket;
import dan200.computercraftedu.shared.turtle.blocks.TileTurtleJunior;
import dan200.computercraftedu.shared.turtle.inventory.ContainerTurtleJunior;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Extends the base turtle screen, adding the views, a toolbox with four tabs, a title field that
 * renames the disk, and run, debug and pause controls.
 */
public class GuiTurtleJunior extends GuiTurtle
{	
	/**
	 * The Design texture also holds the button, highlight-box and variable-backdrop images, so it
	 * is rebound for those even in other views.
	 */
	private static final ResourceLocation backgroundDesign = new ResourceLocation( "computercraftedu", "textures/gui/juniorturtle_design.png" );
	private static final ResourceLocation backgroundCode = new ResourceLocation( "computercraftedu", "textures/gui/juniorturtle_code.png" );
	private static final ResourceLocation backgroundMinimized = new ResourceLocation( "computercraftedu", "textures/gui/juniorturtle_minimized.png" );
	
	private static enum View
	{
		Code,
		Design,
		Minimized
	}
	
	private static enum State
	{
		Stopped,
		Running,
		Paused,
		Error
	}
	
	private static enum Tab
	{
		Toolbox,
		Syntax,
		Numbers,
		Variables
	}
	
	/**
	 * Static, so the last view survives closing and reopening the screen; s_previousView is where
	 * leaving Minimized returns to.
	 */
	private static View s_view = View.Design;
	private static View s_previousView = View.Design;
	
	/**
	 * IDs of the toolbar buttons; func_73875_a switches on them.
	 */
	private static final int BUTTON_RUN_PROGRAM = 1000;
	private static final int BUTTON_CHANGE_VIEW = 1001;
	private static final int BUTTON_PAUSE_PROGRAM = 1002;
	private static final int BUTTON_STOP_PROGRAM = 1003;
	private static final int BUTTON_STEP_PROGRAM = 1004;
	private static final int BUTTON_MINIMIZE = 1005;
	private static final int BUTTON_ABORT_PROGRAM = 1006;
	private static final int BUTTON_DEBUG_PROGRAM = 1007;
	private static final int BUTTON_RESUME_PROGRAM = 1008;
	
	/**
	 * Index of the disk slot in the container; the programming grid starts just after it, at 53.
	 */
	public static final int INVENTORY_DISK_SLOT = 52;
	
	/**
	 * Vertical shift applied to the window, the disk slot and the title field while minimized;
	 * updateSlotPositions undoes it using a threshold of 100.
	 */
	private static final int MINIMIZE_Y_OFFSET = 184;
	
	/**
	 * These buttons are never drawn as buttons; func_73864_a hit-tests them by hand and the
	 * toolbar images are drawn in func_74185_a.
	 */
	private List<GuiButton> m_buttons = new ArrayList<GuiButton>();
	private GuiTextField m_titleField = null;
	private WidgetTerminal m_terminalGui = null;
	private Map<Tab,WidgetScrollbar> m_toolboxScrollbars = new EnumMap<Tab,WidgetScrollbar>( Tab.class );
	private WidgetScrollbar m_programmingAreaScrollbar = null;
	private WidgetScrollbar m_variableDisplayScrollbar = null;
	private WidgetTabColumn m_toolboxSelectTabColumn = null;
	
	/**
	 * Calls of func_73876_c left to wait for the program to start after Run; -1 or 0 means no wait
	 * is pending.
	 */
	private int m_closeCountdown = -1;
	
	public GuiTurtleJunior( World world, InventoryPlayer inventoryplayer, TileTurtleJunior turtle )
	{
		super( world, turtle, new ContainerTurtleJunior( inventoryplayer, turtle.getAccess() ) );
		
		// Window width and height, 254 by 222, which every layout calculation below centers on.
		field_74194_b = 254;
		field_74195_c = 222;
	}
	
	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// Top-left corner of the centered window, e.g. (427 - 254) / 2 = 86 on a 427-wide screen.
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;
		
		m_buttons.clear();
		// Run, Pause, Resume and Abort share one 18x18 spot, and Debug and Stop share the next;
		// only one of each group acts, because each case in func_73875_a checks a different
		// program state.
		m_buttons.add( new GuiButton( BUTTON_RUN_PROGRAM, 7 + 18 + 4, 10, 18, 18, "Run Program" ) );
		m_buttons.add( new GuiButton( BUTTON_DEBUG_PROGRAM, 7 + 18 + 4 + 18, 10, 18, 18, "Debug Program" ) );
		m_buttons.add( new GuiButton( BUTTON_CHANGE_VIEW, field_74194_b - 7 - 41, 10, 41, 18, "Change View" ) );
		m_buttons.add( new GuiButton( BUTTON_PAUSE_PROGRAM, 7 + 18 + 4, 10, 18, 18, "Pause Program" ) );
		m_buttons.add( new GuiButton( BUTTON_RESUME_PROGRAM, 7 + 18 + 4, 10, 18, 18, "Pause Program" ) );
		m_buttons.add( new GuiButton( BUTTON_STOP_PROGRAM, 7 + 18 + 4 + 18, 10, 18, 18, "Stop Program" ) );
		m_buttons.add( new GuiButton( BUTTON_STEP_PROGRAM, 7 + 18 + 4 + 36, 10, 18, 18, "Step Program" ) );
		m_buttons.add( new GuiButton( BUTTON_MINIMIZE, field_74194_b - 18, 0, 19, 8, "Toggle Minimized" ) );
		m_buttons.add( new GuiButton( BUTTON_ABORT_PROGRAM, 7 + 18 + 4, 10, 18, 18, "Abort Program" ) );
		
		// The title field takes absolute screen coordinates, unlike the buttons, which use
		// coordinates relative to the window.
		m_titleField = new GuiTextField( field_73882_e.field_71466_p, x + 7 + 18 + 4 + 36 + 5, y + 10 + 1, 131, 16 );
		// Starts from the disk's stored title, or from an empty string when no disk is present.
		m_titleField.func_73782_a( getProgramTitle() );
		
		m_terminalGui = new WidgetTerminal( x + 7 + 1, y + 32 + 1, 39, 11, m_computer );
		// The last argument matches the row count times 17, minus 1: the grid's 10 rows give 169
		// and the toolbox tabs' 11, 10, 34 and 9 rows give 186, 169, 577 and 152.
		m_programmingAreaScrollbar = new WidgetScrollbar( x + 7 + 1 + 170, y + 32 + 1, 101, 170, 169 );
		m_toolboxScrollbars.put( Tab.Toolbox, new WidgetScrollbar( x + 188 + 1 + 51, y + 32 + 1, 101, 51, 186 ) );
		m_toolboxScrollbars.put( Tab.Syntax, new WidgetScrollbar( x + 188 + 1 + 51, y + 32 + 1, 101, 51, 169 ) );
		m_toolboxScrollbars.put( Tab.Numbers, new WidgetScrollbar( x + 188 + 1 + 51, y + 32 + 1, 101, 51, 577 ) );
		m_toolboxScrollbars.put( Tab.Variables, new WidgetScrollbar( x + 188 + 1 + 51, y + 32 + 1, 101, 51, 152 ) );
		// One row for each of the variables A-Z
		m_variableDisplayScrollbar = new WidgetScrollbar( x + 188 + 1 + 51, y + 32 + 1, 101, 51, 441 );
		// The four icons come in the same order as the Tab constants, because getToolboxTab turns
		// the selected index straight into a Tab.
		m_toolboxSelectTabColumn = new WidgetTabColumn( x + field_74194_b - 3, y + 32 - 2, new ItemStack[] {
			ComputerCraftEdu.Items.moveForward.create(),
			ComputerCraftEdu.Items.assign.create(),
			ComputerCraftEdu.Items.number.create( 99 ),
			ComputerCraftEdu.Items.variable.create( "X" )
		} );
		
		// A manually edited program can only be shown as code, and the screen never reopens
		// minimized; it returns to the view used before minimizing.
		if( isProgramManuallyEdited() )
		{
			setView( View.Code );
		}
		else if( s_view != View.Minimized )
		{
			setView( s_view );
		}
		else
		{
			setView( s_previousView );
		}
	}
	
	@Override
	protected void func_73875_a( GuiButton guibutton )
	{
		super.func_73875_a( guibutton );
		switch( guibutton.field_73741_f )
		{
			case BUTTON_RUN_PROGRAM:
				// Run program
				if( getProgramState() == State.Stopped )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_run" );
					}
					m_closeCountdown = 10;
				}
				break;
			case BUTTON_CHANGE_VIEW:
				// Change view
				if( getView() == View.Design )
				{
					setView( View.Code );
				}
				else if( getView() == View.Code )
				{
					if( !isProgramManuallyEdited() )
					{
						setView( View.Design );
					}
					else
					{
						// Revert
						if( m_computer != null )
						{
							m_computer.queueEvent( "edu_revert" );
						}
					}
				}
				else if( getView() == View.Minimized )
				{
					// Leaving Minimized goes to Code for edited programs and otherwise back to the
					// view used before minimizing.
					if( isProgramManuallyEdited() )
					{
						setView( View.Code );
					}
					else
					{
						setView( s_previousView );
					}
				}
				break;
			case BUTTON_PAUSE_PROGRAM:
				// Pause program
				if( getProgramState() == State.Running )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_pause" );
					}
				}
				break;
			case BUTTON_STOP_PROGRAM:
				// Stop program
				if( getProgramState() == State.Running || getProgramState() == State.Paused )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_stop" );
					}
				}
				break;
			case BUTTON_STEP_PROGRAM:
				// Step program
				if( getProgramState() == State.Paused )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_step" );
					}
				}
				break;
			case BUTTON_MINIMIZE:
				// Toggle minimized
				if( getView() == View.Minimized )
				{
					if( isProgramManuallyEdited() )
					{
						setView( View.Code );
					}
					else
					{
						setView( s_previousView );
					}
				}
				else
				{
					setView( View.Minimized );
				}
				break;
			// Abort queues the same "edu_stop" event as Stop, but only acts in the Error state.
			case BUTTON_ABORT_PROGRAM:
				// Abort
				if( getProgramState() == State.Error )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_stop" );
					}
				}
				break;
			case BUTTON_DEBUG_PROGRAM:
				// Debug Program
				if( getProgramState() == State.Stopped )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_debug" );
					}
				}
				break;
			case BUTTON_RESUME_PROGRAM:
				// Resume program
				if( getProgramState() == State.Paused )
				{
					if( m_computer != null )
					{
						m_computer.queueEvent( "edu_resume" );
					}
				}
				break;
		}
	}
	
	private View getView()
	{
		return s_view;
	}
	
	/**
	 * Records the previous view only on a real change, so a repeated call cannot overwrite it with
	 * the current view.
	 */
	private void setView( View view )
	{
		if( s_view != view )
		{
			s_previousView = s_view;
			s_view = view;
		}
	}
	
	/**
	 * Assumes the tab column's selected index is within 0 to 3, the four icons it was built with.
	 */
	private Tab getToolboxTab()
	{
		return Tab.values()[ m_toolboxSelectTabColumn.getSelectedTab() ];
	}
	
	/**
	 * Runs every frame before drawing, so the slots always match the current view, tab, scroll
	 * positions and program state.
	 */
	private void updateSlotPositions()
	{
		boolean minimized = (getView() == View.Minimized);
		
		int diskSlot = INVENTORY_DISK_SLOT;
		// Slot ranges follow one another: programming 53 to 152 (10 per row), toolbox 153 to 185,
		// syntax 186 to 215, numbers 216 to 317 and letters 318 to 344, each tab being 3 per row.
		int firstProgrammingSlot = 53;
		// Scroll positions are in pixels and a row is 17 pixels high, so dividing by 17 gives the
		// first visible row.
		int programmingScroll = m_programmingAreaScrollbar.getScrollPosition() / 17;
		int firstToolboxSlot = firstProgrammingSlot + 100;
		int lastToolboxSlot = firstToolboxSlot + 33 - 1;
		int firstSyntaxSlot = lastToolboxSlot + 1;
		int lastSyntaxSlot = firstSyntaxSlot + 30 - 1;
		int firstNumbersSlot = lastSyntaxSlot + 1;
		int lastNumbersSlot = firstNumbersSlot + 102 - 1;
		int firstAlphabetSlot = lastNumbersSlot + 1;
		int lastAlphabetSlot = firstAlphabetSlot + 27 - 1;
		for( int n=0; n<=lastAlphabetSlot; ++n )
		{
			// Minimized hides all slots except the disk; Code hides the grid and toolbox but keeps
			// the disk slot and the slots below 52.
			boolean hide = (getView() == View.Minimized && n != diskSlot) || (getView() == View.Code && n >= firstProgrammingSlot);
			Slot slot = field_74193_d.func_75139_a( n );
			if( n >= firstProgrammingSlot && n < firstToolboxSlot )
			{
				int programmingRow = (n - firstProgrammingSlot) / 10;
				// Only six rows fit: with programmingScroll 2, slot 78 (row 2) is placed at 33 and
				// slot 133 (row 8) is hidden.
				hide = hide || (programmingRow < programmingScroll) || (programmingRow >= (programmingScroll + 6));
				slot.field_75221_f = 33 + (programmingRow - programmingScroll) * 17;
			}
			else if( n >= firstToolboxSlot && n <= lastToolboxSlot )
			{
				int scroll = m_toolboxScrollbars.get( Tab.Toolbox ).getScrollPosition() / 17;
				int row = (n - firstToolboxSlot) / 3;
				// Toolbox slots are shown only on their own tab, and only while the program is
				// stopped, so the program cannot be changed as it runs.
				hide = hide || (getToolboxTab() != Tab.Toolbox) || (getProgramState() != State.Stopped) || (row < scroll) || (row >= (scroll + 6));
				slot.field_75221_f = 33 + (row - scroll) * 17;
			}
			else if( n >= firstSyntaxSlot && n <= lastSyntaxSlot )
			{
				int scroll = m_toolboxScrollbars.get( Tab.Syntax ).getScrollPosition() / 17;
				int row = (n - firstSyntaxSlot) / 3;
				hide = hide || (getToolboxTab() != Tab.Syntax) || (getProgramState() != State.Stopped) || (row < scroll) || (row >= (scroll + 6));
				slot.field_75221_f = 33 + (row - scroll) * 17;
			}
			else if( n >= firstNumbersSlot && n <= lastNumbersSlot )
			{
				int scroll = m_toolboxScrollbars.get( Tab.Numbers ).getScrollPosition() / 17;
				int row = (n - firstNumbersSlot) / 3;
				hide = hide || (getToolboxTab() != Tab.Numbers) || (getProgramState() != State.Stopped) || (row < scroll) || (row >= (scroll + 6));
				slot.field_75221_f = 33 + (row - scroll) * 17;
			}
			else if( n >= firstAlphabetSlot && n <= lastAlphabetSlot )
			{
				int scroll = m_toolboxScrollbars.get( Tab.Variables ).getScrollPosition() / 17;
				int row = (n - firstAlphabetSlot) / 3;
				hide = hide || (getToolboxTab() != Tab.Variables) || (getProgramState() != State.Stopped) || (row < scroll) || (row >= (scroll + 6));
				slot.field_75221_f = 33 + (row - scroll) * 17;
			}
			
			// A hidden slot is pushed 5000 along that coordinate; the 2500 midpoint tells whether
			// the shift is already applied, so calling this every frame never stacks or loses
			// shifts.
			if( hide && slot.field_75223_e < 2500 )
			{
				slot.field_75223_e += 5000;
			}
			else if( !hide && slot.field_75223_e > 2500 )
			{
				slot.field_75223_e -= 5000;
			}
			
			// The disk slot stays visible when minimized but moves down with the window; the
			// threshold of 100 works the same way as the 2500 one above.
			if( n == diskSlot )
			{
				if( minimized && slot.field_75221_f < 100 )
				{
					slot.field_75221_f += MINIMIZE_Y_OFFSET;
				}
				else if( !minimized && slot.field_75221_f > 100 )
				{
					slot.field_75221_f -= MINIMIZE_Y_OFFSET;
				}
			}
		}
		
		int y = (field_73881_g - field_74195_c) / 2;
		int normalTitleFieldY = y + 10 + 1;
		// Sets GuiTextField's field at index 2 through reflection, moving the title field down
		// with the minimized window.
		ObfuscationReflectionHelper.setPrivateValue( GuiTextField.class, m_titleField, new Integer( normalTitleFieldY + (minimized ? MINIMIZE_Y_OFFSET : 0) ), 2 );
	}
	
	@Override
	protected void func_73864_a( int x, int y, int mouseButton )
	{
		super.func_73864_a( x, y, mouseButton );
		
		// Buttons are tested relative to the window origin, which moves down by MINIMIZE_Y_OFFSET
		// when minimized, the same as in func_74185_a.
		int xOrigin = (field_73880_f - field_74194_b) / 2;
		int yOrigin = (field_73881_g - field_74195_c) / 2;
		if( getView() == View.Minimized )
		{
			yOrigin += MINIMIZE_Y_OFFSET;
		}
		
		// Every button under the cursor fires; overlapping buttons rely on the state checks in
		// func_73875_a.
		Iterator<GuiButton> it = m_buttons.iterator();
		while( it.hasNext() )
		{
			GuiButton button = it.next();
			if( button.func_73736_c( field_73882_e, x - xOrigin, y - yOrigin ) )
			{
				func_73875_a( button );
			}
		}
		
		// The title and the toolbox tabs only take clicks while a disk is present and the program
		// is stopped.
		if( hasProgram() && getProgramState() == State.Stopped )
		{
			m_titleField.func_73793_a( x, y, mouseButton );
			
			if( getView() == View.Design )
			{
				m_toolboxSelectTabColumn.mouseClicked( x, y, mouseButton );
			}
		}
		
		if( getView() == View.Code )
		{
			m_terminalGui.mouseClicked( x, y, mouseButton );
		}
	}
	
	@Override
	public void func_73867_d()
	{
		super.func_73867_d();
		
		// Turns raw mouse coordinates into screen units and flips y so it counts down from the
		// top.
		int x = Mouse.getEventX() * field_73880_f / field_73882_e.field_71443_c;
		int y = field_73881_g - Mouse.getEventY() * field_73881_g / field_73882_e.field_71440_d - 1;	

		if( getView() == View.Code )
		{
			m_terminalGui.handleMouseInput( x, y );
		}
		else if( getView() == View.Design )
		{
			m_programmingAreaScrollbar.handleMouseInput( x, y );
			if( getProgramState() == State.Stopped )
			{
				// While the program runs, the right-hand panel shows variables instead of the
				// toolbox, so the wheel scrolls that list.
				m_toolboxScrollbars.get( getToolboxTab() ).handleMouseInput( x, y );
			}
			else
			{
				m_variableDisplayScrollbar.handleMouseInput( x, y );
			}
		}
	}
	
	@Override
     public void func_73873_v_()
	{
		// The parent's version is skipped while minimized.
		if( getView() != View.Minimized )
		{
			super.func_73873_v_();
		}
	}
	
	@Override
	protected void func_74185_a( float f, int mouseX, int mouseY )
	{
		updateSlotPositions();
		
		if( getView() == View.Code )
		{
			m_terminalGui.draw( field_73882_e, 0, 0 );
		}
		
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
		
		int x = (field_73880_f - field_74194_b) / 2;
		int y = (field_73881_g - field_74195_c) / 2;
		
		// Everything below is drawn relative to this y, so in the Minimized view it all moves down
		// by 184.
		if( getView() == View.Minimized )
		{
			y += MINIMIZE_Y_OFFSET;
		}
		
		switch( getView() )
		{
			case Code:
			{
				field_73882_e.func_110434_K().func_110577_a( backgroundCode );
				break;
			}
			case Minimized:
			{
				field_73882_e.func_110434_K().func_110577_a( backgroundMinimized );
				break;
			}
			default:
			{
				field_73882_e.func_110434_K().func_110577_a( backgroundDesign );
				break;
			}
		}
		
		// Draws the full 254x222 window from the texture chosen for the view.
		func_73729_b( x, y, 0, 0, field_74194_b, field_74195_c );
		
		// Draw "Design" / "Code" Button
		{
			int buttonX = x + field_74194_b - 7 - 41;
			int buttonY = y + 10;
			field_73882_e.func_110434_K().func_110577_a( backgroundDesign );
			func_73729_b( buttonX, buttonY, 76, field_74195_c, 41, 18 );
			
			// The label names where the button leads: "Revert" for an edited program in Code, and
			// otherwise the view that func_73875_a would switch to.
			if( getView() == View.Code && isProgramManuallyEdited() )
			{
				field_73886_k.func_78276_b( "Revert", buttonX + (41 - field_73886_k.func_78256_a("Revert")) / 2, buttonY + 5, 0 );
			}
			else if( getView() == View.Design || (getView() == View.Minimized && (s_previousView == View.Code || isProgramManuallyEdited())) )
			{
				field_73886_k.func_78276_b( "Code", buttonX + (41 - field_73886_k.func_78256_a("Code")) / 2, buttonY + 5, 0 );
			}
			else
			{
				field_73886_k.func_78276_b( "Design", buttonX + (41 - field_73886_k.func_78256_a("Design")) / 2, buttonY + 5, 0 );
			}
		}
		
		// Draw variables
		if( getView() == View.Design && getProgramState() != State.Stopped )
		{
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			field_73882_e.func_110434_K().func_110577_a( backgroundDesign );
			
			for( int i=0; i<6; ++i )
			{
				// Draw value backdrop
				func_73729_b( x + 188 + 1, y + 32 + 1 + i * 17, 135, 222, 50, 16 );
			}
			
			// Only the six rows that the variable scroll bar shows are drawn
			int i=-m_variableDisplayScrollbar.getScrollPosition() / 17;
			// Entries come sorted by name from the TreeMap, so a row index maps to the same
			// variable each frame; with scroll position 34, i starts at -2 and the third variable
			// fills the first row.
			Iterator<Map.Entry<String,String>> it = getVariables().entrySet().iterator();
			while( it.hasNext() )
			{
				Map.Entry<String,String> entry = it.next();
				int xPos = x + 188 + 1;
				int yPos = y + 32 + 1 + i * 17 + 5;
				if( i >= 0 && i < 6 )
				{
					field_73886_k.func_78276_b( entry.getKey(), xPos + (16 - field_73886_k.func_78256_a(entry.getKey()))/2, yPos, 0x404040 );
					field_73886_k.func_78276_b( entry.getValue(), xPos + 17 + (33 - field_73886_k.func_78256_a(entry.getValue()))/2, yPos, 0x404040 );
				}
				++i;
			}
		}
		
		// Draw program disk things
		if( !hasProgram() )
		{
			field_73886_k.func_78276_b( "<-- Insert Program Disk here", x + 30, y + 15, 0 );
		}
		else
		{
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			field_73882_e.func_110434_K().func_110577_a( backgroundDesign );
			
			// Each state draws the images for the buttons that act in it, at the positions of the
			// overlapping buttons built in func_73866_w_.
			switch( getProgramState() )
			{
				case Stopped:
				{
					// Run and Debug Buttons
					func_73729_b( x + 7 + 18 + 4, y + 10, 22, field_74195_c, 18, 18 );
					func_73729_b( x + 7 + 36 + 4, y + 10, 117, field_74195_c, 18, 18 );
					
					// Title Field
					m_titleField.func_73795_f();
				
					break;
				}
				case Running:
				{
					// Pause and Stop Buttons
					func_73729_b( x + 7 + 18 + 4, y + 10, 40, field_74195_c, 18, 18 );
					func_73729_b( x + 7 + 18 + 4 + 18, y + 10, 58, field_74195_c, 18, 18 );
					break;
				}
				case Paused:
				{
					// Resume, Stop and Step buttons
					func_73729_b( x + 7 + 18 + 4, y + 10, 22, field_74195_c, 18, 18 );
					func_73729_b( x + 7 + 18 + 4 + 18, y + 10, 58, field_74195_c, 18, 18 );
					func_73729_b( x + 7 + 18 + 4 + 36, y + 10, 117, field_74195_c, 18, 18 );
					break;
				}
				case Error:
				{
					// Abort Button
					func_73729_b( x + 7 + 18 + 4, y + 10, 58, field_74195_c, 18, 18 );
					
					// Error message
					String message = getErrorMessage();
					// No text is drawn when the computer has not set an error message.
					if( message != null )
					{
						field_73886_k.func_78276_b( message, x + 30 + 18 + 4, y + 15, 0 );
					}
					break;
				}
			}
		}
		
		// Draw grid
		if( getView() == View.Design )
		{
			// Write "Program edited manually" stuff
			if( isProgramManuallyEdited() )
			{
				// Shown over the grid, because an edited program's slots no longer match its code.
				String blurb1 = "This program has been";
				String blurb2 = "edited in the Code view.";
				field_73886_k.func_78276_b( blurb1, x + (193 - field_73886_k.func_78256_a(blurb1))/2, y + 74, 0 );
				field_73886_k.func_78276_b( blurb2, x + (193 - field_73886_k.func_78256_a(blurb2))/2, y + 74 + 10, 0 );
			}
			
			// Draw scroll bars
			m_programmingAreaScrollbar.draw( field_73882_e, 0, 0 );
			if( getProgramState() == State.Stopped )
			{
				m_toolboxScrollbars.get( getToolboxTab() ).draw( field_73882_e, 0, 0 );
				m_toolboxSelectTabColumn.draw( field_73882_e, 0, 0 );
			}
			else
			{
				m_variableDisplayScrollbar.draw( field_73882_e, 0, 0 );
			}
			
			// Draw highlight boxes
			GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
			field_73882_e.func_110434_K().func_110577_a( backgroundDesign );
			
			// A slot index is turned into a grid cell by column = slot % 10 and row = slot / 10
			// minus the scroll; e.g. slot 23 with scroll 1 is column 3, visible row 1.
			int programmingScroll = m_programmingAreaScrollbar.getScrollPosition() / 17;
			if( getProgramState() != State.Stopped )
			{
				int slot = getCurrentlyExecutingSlot();
				int slotX = slot % 10;
				int slotY = (slot / 10) - programmingScroll;
				if( slotY >= 0 && slotY < 6 )
				{
					if( getProgramState() == State.Error )
					{
						// The error box is taken from the texture's last 22 pixels, the normal box
						// from its left edge, and the box for error ranges 44 pixels in from the
						// right.
						func_73729_b( x + 7 + slotX * 17 - 2, y + 32 + slotY * 17 - 2, field_74194_b - 22, field_74195_c, 22, 22 );
					}
					else
					{
						func_73729_b( x + 7 + slotX * 17 - 2, y + 32 + slotY * 17 - 2, 0, field_74195_c, 22, 22 );
					}
				}
			}
			else
			{
				Range range = getErrorRange();
				if( range != null )
				{
					// When stopped, the error range's first and last lines are used as grid slot
					// indices, and each one in view gets a box.
					for( int slot=range.getFirstLine(); slot<=range.getLastLine(); ++slot )
					{
						int slotX = slot % 10;
						int slotY = (slot / 10) - programmingScroll;
						if( slotY >= 0 && slotY < 6 )
						{
							func_73729_b( x + 7 + slotX * 17 - 2, y + 32 + slotY * 17 - 2, field_74194_b - 44, field_74195_c, 22, 22 );
						}
					}
				}
			}
		}
		
		if( getView() != View.Minimized )
		{
			super.drawSelectionSlot( false );
		}
	}
	
	@Override
	protected void func_73869_a( char c, int k )
	{
		// Escape goes to the parent; other keys go to the title field or the terminal, never both.
		if( k == Keyboard.KEY_ESCAPE )
		{
			super.func_73869_a( c, k );
		}
		else
		{						
			if( hasProgram() && getProgramState() == State.Stopped && m_titleField.func_73806_l() )
			{
				int oldCursorPos = m_titleField.func_73799_h();
				String oldText = m_titleField.func_73781_b();
				
				m_titleField.func_73802_a( c, k );
				
				String newText = m_titleField.func_73781_b();
				// An empty title is allowed; otherwise it must start with a letter followed by
				// letters, digits or underscores, so "my_prog2" is accepted and "9abc" is rolled
				// back with its cursor.
				if( newText.length() > 0 && !Pattern.matches( "[a-zA-Z][_a-zA-Z0-9]*", newText ) )
				{
					// Failed - restore old title
					m_titleField.func_73782_a( oldText );
					m_titleField.func_73791_e( oldCursorPos );
				}
				else
				{
					// Succeeded - send update packet
					CCEduPacket packet = new CCEduPacket();
					packet.packetType = 1;
					ChunkCoordinates position = m_turtle.getPosition();
					packet.dataInt = new int[] { position.field_71574_a, position.field_71572_b, position.field_71573_c };
					packet.dataString = new String[] { m_titleField.func_73781_b() };
					PacketDispatcher.sendPacketToServer( packet.toPacket() );
				}
			}
			
			// The terminal only gets keys while the title field is not focused.
			if( !m_titleField.func_73806_l() && getView() == View.Code )
			{
				m_terminalGui.keyTyped( c, k );
			}
		}
	}
	
	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
		
		// After Run: if the program reaches Running while the count is still above zero, the
		// screen closes; if it reaches Paused or Error first, the wait is cancelled; if the count
		// runs out while still stopped, nothing happens.
		if( m_closeCountdown > 0 )
		{
			if( getProgramState() != State.Stopped )
			{
				if( getProgramState() == State.Running )
				{
					field_73882_e.field_71439_g.func_71053_j();
					return;
				}
				else
				{
					m_closeCountdown = -1;
				}
			}
			else
			{
				m_closeCountdown --;
			}
		}
	
		// Keeps the rule that an edited program is never shown in Design, even if the edit happens
		// while the screen is open.
		if( isProgramManuallyEdited() && getView() == View.Design )
		{
			setView( View.Code );
		}
		m_titleField.func_73780_a();
		// While not focused, the title is refreshed from the disk, so changes made elsewhere show
		// up and typing is never overwritten.
		if( hasProgram() && !m_titleField.func_73806_l() )
		{
			m_titleField.func_73782_a( getProgramTitle() );
		}
		
		if( getView() == View.Design )
		{
			m_programmingAreaScrollbar.update();
			if( getProgramState() == State.Stopped )
			{
				m_toolboxScrollbars.get( getToolboxTab() ).update();
				m_toolboxSelectTabColumn.update();
			}
			else
			{
				m_variableDisplayScrollbar.update();
			}
		}
	}
	
	/**
	 * True only when the disk slot holds an ItemProgramDisk; any other item counts as no program.
	 */
	private boolean hasProgram()
	{
		Slot slot = field_74193_d.func_75139_a( INVENTORY_DISK_SLOT );
		return slot.func_75216_d() && (slot.func_75211_c().func_77973_b() instanceof ItemProgramDisk);
	}
	
	private String getProgramTitle()
	{
		Slot slot = field_74193_d.func_75139_a( INVENTORY_DISK_SLOT );
		if( slot.func_75216_d() && (slot.func_75211_c().func_77973_b() instanceof ItemProgramDisk) )
		{
			return ItemProgramDisk.getTitle( slot.func_75211_c() );
		}
		return "";
	}
	
	private boolean isProgramManuallyEdited()
	{
		return ((ContainerTurtleJunior)m_container).getManuallyEdited();
	}
	
	/**
	 * A non-negative executing slot means a program is active; Error wins over Paused, and a
	 * negative slot always means Stopped.
	 */
	private State getProgramState()
	{
		ContainerTurtleJunior container = (ContainerTurtleJunior)m_container;
		if( container.getCurrentlyExecutingSlot() >= 0 )
		{
			if( container.getError() )
			{
				return State.Error;
			}
			else if( container.getPaused() )
			{
				return State.Paused;
			}
			else
			{
				return State.Running;
			}
		}
		return State.Stopped;
	}
	
	private int getCurrentlyExecutingSlot()
	{
		return ((ContainerTurtleJunior)m_container).getCurrentlyExecutingSlot();
	}
	
	private String getErrorMessage()
	{
		// Assumes m_computer is a ClientComputer with user data; a missing "edu_errorMessage" key
		// gives null.
		NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
		if( userData.func_74764_b("edu_errorMessage") )
		{
			return userData.func_74779_i("edu_errorMessage");
		}
		return null;
	}
	
	private Range getErrorRange()
	{
		return ((ContainerTurtleJunior)m_container).getErrorRange();
	}
	
	/**
	 * Collects every user-data tag whose name starts with "edu_variable_", removing that
	 * 13-character prefix, so "edu_variable_A" becomes the key "A".
	 */
	private Map<String,String> getVariables()
	{
		Map<String,String> results = new TreeMap<String,String>();
		NBTTagCompound userData = ((ClientComputer)m_computer).getUserData();
		Iterator it = userData.func_74758_c().iterator();
		while( it.hasNext() )
		{
			NBTBase entry = (NBTBase)it.next();
			if( entry.func_74740_e().startsWith("edu_variable_") )
			{
				results.put( entry.func_74740_e().substring( 13 ), ((NBTTagString)entry).toString() );
			}
		}
		return results;
	}
}
