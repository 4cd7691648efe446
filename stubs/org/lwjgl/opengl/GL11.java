// Stand-in for the GL library's GL 1.1 calls (org.lwjgl.opengl.GL11).
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11
{
	public static float s_translateX;
	public static float s_translateY;
	private static final Deque<float[]> s_matrixStack = new ArrayDeque<float[]>();

	public static void glColor4f( float r, float g, float b, float a )
	{
	}

	public static void glPushMatrix()
	{
		s_matrixStack.push( new float[] { s_translateX, s_translateY } );
	}

	public static void glPopMatrix()
	{
		float[] top = s_matrixStack.pop();
		s_translateX = top[0];
		s_translateY = top[1];
	}

	/**
	 * Ignores z, unlike GL, which translates the full matrix.
	 */
	public static void glTranslatef( float x, float y, float z )
	{
		s_translateX += x;
		s_translateY += y;
	}
}
