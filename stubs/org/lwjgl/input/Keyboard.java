// Stand-in for the input library's keyboard (org.lwjgl.input.Keyboard).
package org.lwjgl.input;

public class Keyboard
{
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_BACK = 14;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
}
