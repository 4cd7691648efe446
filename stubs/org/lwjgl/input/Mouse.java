// Stand-in for the input library's mouse (org.lwjgl.input.Mouse).
package org.lwjgl.input;

public class Mouse
{
	private static int s_eventX;
	private static int s_eventY;
	private static int s_eventDWheel;
	private static int s_eventButton = -1;
	private static boolean s_eventButtonState;
	private static boolean s_leftButtonDown;

	public static void setEvent( int x, int y, int button, boolean buttonState, int dWheel )
	{
		s_eventX = x;
		s_eventY = y;
		s_eventButton = button;
		s_eventButtonState = buttonState;
		s_eventDWheel = dWheel;
		if( button == 0 )
		{
			s_leftButtonDown = buttonState;
		}
	}

	public static int getEventX()
	{
		return s_eventX;
	}

	public static int getEventY()
	{
		return s_eventY;
	}

	public static int getEventDWheel()
	{
		return s_eventDWheel;
	}

	public static int getEventButton()
	{
		return s_eventButton;
	}

	public static boolean getEventButtonState()
	{
		return s_eventButtonState;
	}

	/**
	 * Only the left button is tracked, from setEvent; LWJGL reports any button.
	 */
	public static boolean isButtonDown( int button )
	{
		return button == 0 && s_leftButtonDown;
	}
}
