// Stand-in for the GL library's GL 1.1 calls (org.lwjgl.opengl.GL11).
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11
{
	public static float translateX;
	public static float translateY;
	private static final Deque<float[]> s_matrixStack = new ArrayDeque<float[]>();

	public static void glColor4f( float r, float g, float b, float a )
	{
	}

	public static void glPushMatrix()
	{
		s_matrixStack.push( new float[] { translateX, translateY } );
	}

	public static void glPopMatrix()
	{
		float[] top = s_matrixStack.pop();
		translateX = top[0];
		translateY = top[1];
	}

	public static void glTranslatef( float x, float y, float z )
	{
		translateX += x;
		translateY += y;
	}
}
