/*
 * Draws the scene with fixed-function OpenGL ES: every method resets the modelview matrix, then
 * translates, optionally rotates and scales, and draws the given Square with a texture. The
 * background, midground and ground layers follow Camera_X at factors 0.5, 0.65 and 1, which gives
 * parallax depth. DrawSnow both draws the snow and advances its static drift state, so each call
 * moves the snow one step. The static counter i is shared by the midground and ground loops.
 */
package com.solvoza.crazychristmas;

import javax.microedition.khronos.opengles.GL10;

public class Graphics 
{
	private Square square;
	/**
	 * Shared by the ground strip and DrawQuad, so quads rest on the ground: DrawQuad lifts Y by
	 * -1.3 + 0.5/2 = -1.05.
	 */
	private static float ground_offset = -1.3f;
	private static float ground_vscale = 0.5f;
	private static float snowX=0,snowX2=0,snowY=0,snowY2=0,snowLoop=0,snowLoop2=0;
	private static int i;

	
	public static void DrawBackground(GL10 gl, Square square, int texture,float Camera_X, float Camera_Y, float Camera_Zoom)
	{
		gl.glLoadIdentity();
		// Uses half of Camera_X, so this far layer scrolls the slowest.
		gl.glTranslatef(Camera_X/2, 6.5f + Camera_Y, -(13.2f+Camera_Zoom));
		gl.glScalef(20.0f, 10f, 1.0f);
		square.draw(gl,texture);
	}
	
	public static void DrawMidGround(GL10 gl, Square square, int texture,float Camera_X, float Camera_Y, float Camera_Zoom)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(-20f + 0.65f*Camera_X, 0.8f + Camera_Y, -(Camera_Zoom-0.0f));
		gl.glScalef(4.0f, 2f, 0f);
		for(i=0;i<4;i++)
		{		
			// The translation comes after the scale, so each 1.98 step is 7.92 world units, and
			// the first tile already sits one step right of -20 + 0.65*Camera_X.
			gl.glTranslatef(1.98f, 0, 0);
			square.draw(gl,texture);			
		}
	}
	
	public static void DrawForeground(GL10 gl, Square square, int texture,float Camera_X, float Camera_Y, float Camera_Zoom)
	{
		//draw ground
		gl.glLoadIdentity();
		gl.glTranslatef(-20f + Camera_X, ground_offset + Camera_Y, -(Camera_Zoom + 0.1f));
		gl.glScalef(1.0f, ground_vscale, 1.0f);
		for(i=0;i<20;i++)
		{		
			// The step comes before each draw, so the 20 tiles sit at -18 to +20 relative to
			// Camera_X.
			gl.glTranslatef(2, 0, 0);
			square.draw(gl,texture);			
		}
	}

	public static void DrawText(GL10 gl,int level,float x, float y, String str)
	{
		GlRenderer.RenderText(gl, x, y, 30.0f, 0.0f, str);
	}
	public static void DrawSnow(GL10 gl, Square square, int texture,float Camera_X)
	{
		//draw snow
		float sposx = Camera_X/4.5f;
		int i;
		for(i=0;i<3;i++)
		{
			gl.glLoadIdentity();
			// Scaling first makes the next translations count in scaled units; each column is
			// drawn twice, 2 units apart, so the falling strip has no gap.
			gl.glScalef(3.5f, 3.5f, 1.0f);
			gl.glTranslatef(-i*1.75f,0,-4);
			gl.glTranslatef(1.75f+sposx+snowX, -snowY, 0);
			square.draw(gl,texture);
			gl.glTranslatef(0, 2, 0);
			square.draw(gl,texture);
		}
		for(i=0;i<3;i++)
		{
			gl.glLoadIdentity();
			gl.glScalef(3.9f, 3.9f, 1.0f);
			gl.glTranslatef(0.3f-i*1.75f,0,-4);
			gl.glTranslatef(1.75f+sposx-0.3f-snowX2, -snowY2-0.2f, 0);
			square.draw(gl,texture);
			gl.glTranslatef(0, 2, 0);
			square.draw(gl,texture);
		}
		//move snow
		snowLoop += 0.06f;
		if(snowLoop>360.0f)snowLoop = 0;
		snowX = (float)Math.sin(snowLoop)/80.0f;
		snowLoop2 += 0.08f;
		if(snowLoop2>360.0f)snowLoop2 = 0;
		snowX2 = (float)Math.sin(snowLoop2+38.0f)/80.0f;
		// Falls 0.004 per call and wraps at 2.0, the same spacing as the stacked pair, so after
		// 500 calls the pair shifts back by exactly one square.
		snowY += 0.004f;
		if(snowY>2.0f)snowY=0;
		snowY2 += 0.006f;
		if(snowY2>2.0f)snowY2=0;
	}
	
	public static void DrawQuad(GL10 gl, Square square, int texture,float Camera_X, float Camera_Y, float Camera_Zoom, float X, float Y, float angle, float scaleX,float scaleY)
	{
		gl.glLoadIdentity();
		gl.glTranslatef(Camera_X+X, Camera_Y+Y + ground_offset + ground_vscale/2, -Camera_Zoom);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, 1.0f);
		square.draw(gl,texture);
	}
	public static void DrawFixedQuad(GL10 gl,  Square square, int texture,  float x, float y, float angle, float scaleX, float scaleY)
	{
		// Ignores the camera and the ground offset, so the quad keeps a fixed place on screen at
		// depth -1.
		gl.glLoadIdentity();
		gl.glTranslatef(x,y, -1);	// Move away from screen
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(scaleX, scaleY, 1.0f);		
		square.draw(gl,texture);
	}
}
