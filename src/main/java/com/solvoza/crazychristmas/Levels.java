/*
 * Turns touch positions into menu choices and builds each level's physics bodies. The touch checks
 * scale a window point into an 800x600 space centred on the origin, then test it against fixed
 * boxes, returning 0 on a miss. Create_World adds bodies through PhysicsWorld. TrackThisObject
 * later asks PhysicsWorld for a body's texture to decide whether that body is followed.
 */
package com.solvoza.crazychristmas;

public class Levels
{

	/**
	 * Maps a touch to level 1-15: the column gives 1-5, row_2 adds 5, row_3 adds 10, and a touch
	 * outside every column or row returns 0.
	 */
	public static int CheckLevelSelectTouch(float x, float y, float windowW, float windowH)
	{
		int result=0;
		
		float boxW = 43.5f;
		float col_1 = -230.0f;
		float col_2 = -115.0f;
		float col_3 = 0;
		float col_4 = 115.0f;
		float col_5 = 230.0f;
		
		float boxH = 61.0f;
		float row_1 = -180.0f;
		float row_2 = 0;
		float row_3 = 180.0f;
		
		//scale touchpoint
		x = ((x/windowW)*800.0f);
		y = ((y/windowH)*600.0f);
		
		//move origin to center
		x = x-400.0f;
		// Only x is corrected next: dividing by 1.666667 and then multiplying by width/height
		// leaves it unchanged when the screen is 5:3, such as 800x480.
		y = y-300.0f;
		
		//make square
		x = x/1.666667f;
		
		//adjust for screen width
		x = (x*MainActivity.getScreenWidth())/MainActivity.getScreenHeight();
		
		// Columns are 87 wide on a 115 pitch, so at most one test matches; a miss returns 0
		// before the row step.
		if(x>col_1-boxW && x<col_1+boxW)
			result=1;
		if(x>col_2-boxW && x<col_2+boxW)
			result=2;
		if(x>col_3-boxW && x<col_3+boxW)
			result=3;
		if(x>col_4-boxW && x<col_4+boxW)
			result=4;
		if(x>col_5-boxW && x<col_5+boxW)
			result=5;
		// A touch between columns returns 0 here without testing the rows.
		if(result==0)
			return result;
		
		// The row with the most negative y adds nothing, giving levels 1-5. Each row band is 122
		// tall on a 180 pitch, so touches in the gaps between rows also yield 0.
		if(y>row_1-boxH && y<row_1+boxH)
		{
				 
		}
		else if(y>row_2-boxH && y<row_2+boxH)
		{
		
				result+=5;
		}
		else if(y>row_3-boxH && y<row_3+boxH)
		{
				result+=10;
		}
		else
			result = 0;
		
		return result;
	}
	public static int CheckIconTouch(float x, float y, float windowW, float windowH)
	{
		//1 = upper icon, 2 = lower icon, 0 = none
		int result=0;
		
		// Unlike the level grid, x gets no aspect correction here, so both icons are hit-tested in
		// plain 800x600 units near the left edge (-380 to -315).
		x = ((x/windowW)*800.0f);
		y = ((y/windowH)*600.0f);
		
		//move origin to center
		x = x-400.0f;
		y = y-300.0f;
				
		if(x>-380.0f && x<-315.0f)
		{
			if(y>-268.0f && y<-197.0f)
				result=1; 
			else if(y>-174.0f && y<-116.0f)
				result=2;
		}
		
		return result;
	}
	
	public static float getSleighX()
	{
		// Returns the constant 23 for every level.
		return 23;
	}

	/**
	 * Each level is an independent if, so a level outside 1-10 and 88, such as 11-15 from the
	 * select grid, gets only the shared first box. mWorld is used only for the level-4 see-saw;
	 * all other bodies go through static PhysicsWorld calls.
	 */
	public static void Create_World(PhysicsWorld mWorld,int level)
	{	
		// Added before the level check, so this box exists in every level.
		PhysicsWorld.addBox(24,-22, 1.2f, 0.6f);
		if(level == 1)
		{
			// Six boxes on a 1.2 pitch stack up at x 26.5; the door goes one pitch above the top
			// box, at 7.2 + 1.2 = 8.4.
			PhysicsWorld.addBox(5,26.5f, 1.2f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 2.4f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 3.6f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 4.8f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 6, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 7.2f, 0.6f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 26.5f, 8.4f,0);	
		}
		if(level == 2)
		{
			PhysicsWorld.addRect(23, 0.4f, 3, -3.0f, 2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 3, 0,     2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 3, 3.0f,  2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 3, 6.0f,  2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 3, 9.0f,  2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 3, 12.0f,  2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 2, 15.0f,  2.0f,0);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 15.0f, 6,0);
		}
		if(level == 3)
		{
			//plats
			PhysicsWorld.addRect(23, 0.5f, 2, 3.5f, 2.0f,0);
			PhysicsWorld.addRect(23, 0.5f, 2, 10.5f,  2.0f,0);
			//down ramp
			PhysicsWorld.addRect(18, 6.2f, 0.4f, 7.0f, 4.2f,0);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 7,9.0f,0);
		}
		if(level == 4)
		{
			//make boulders rollable
			PhysicsWorld.addSnowBall(19,-9.5f,1.6f, 1.6f);
			PhysicsWorld.addSnowBall(20,-9.5f,4.4f, 1.2f);

			//seesaw
			mWorld.addSeeSaw(18, 7.0f, 0.2f, 0, 1, 1);
			//block to protect gift
			PhysicsWorld.addBox(5,7.6f, 1, 0.6f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 7.6f,4.0f,0);		
		}
		if(level == 5)
		{
			//boulders to pushme
			PhysicsWorld.addSnowBall(19,7.5f,1.6f, 1.6f);
			PhysicsWorld.addSnowBall(20,7.5f,4.4f, 1.2f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 7.5f,7.0f,0);		
		}
		if(level == 6)
		{
			//ramp
			PhysicsWorld.addRect(18, 6.2f, 0.2f, 7.0f, 4.2f,0);
			//box
			PhysicsWorld.addRect(18, 1, 1, 9.0f, 2.0f,0);
			PhysicsWorld.addBox(5,-3,1, 0.6f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, -3,4.0f,0);		
		}
		if(level == 7)
		{
			//make boulders rollable
			PhysicsWorld.addSnowBall(19,-0.5f,1.6f, 1.6f);
			PhysicsWorld.addSnowBall(20,-0.5f,4.4f, 1.2f);
			//plats
			PhysicsWorld.addRect(23, 0.4f, 4, 4.0f, 2.0f,0);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 4,11.0f,0);
		}
		if(level == 8)
		{
			//castle
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 10.4f, 0.7f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 11.8f, 0.7f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 13.2f, 0.7f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 14.6f, 0.7f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 16.0f, 0.7f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 11.1f, 2.1f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 12.5f, 2.1f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 13.9f, 2.1f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 15.3f, 2.1f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 11.8f, 3.5f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 13.2f, 3.5f, 0);
			PhysicsWorld.addRect(5, 0.7f, 0.7f, 14.6f, 3.5f, 0);
			PhysicsWorld.addRect(21, 1.4f, 0.7f,13.2f,7.9f,0); 	
			PhysicsWorld.addRect(5, 0.7f, 0.7f,13.2f,9.4f,0); 
		}
		if(level == 9)
		{
			//2 forts
			//plats
			PhysicsWorld.addRect(23, 0.4f, 2, 3.5f, 2.0f,0);
			PhysicsWorld.addRect(23, 0.4f, 2, 10.5f,  2.0f,0);
			//down ramp
			PhysicsWorld.addRect(18, 3.9f, 0.4f, 7.0f, 4.2f,0);	

			//plats
			PhysicsWorld.addRect(23, 0.4f, 2, 3.5f, 6.8f,0);
			PhysicsWorld.addRect(23, 0.4f, 2, 10.5f,  6.8f,0);
			//down ramp
			PhysicsWorld.addRect(18, 3.9f, 0.4f, 7.0f, 9.2f,0);	
			
			PhysicsWorld.addBox(5,7, 8, 0.6f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 7,9.0f,0);
		}
		if(level == 10)
		{
			//ramp
			PhysicsWorld.addRect(18, 6.2f, 0.2f, 7.0f, 4.2f,0);
			//box
			PhysicsWorld.addRect(18, 1, 1, 5.0f, 2.0f,0);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 2,6.0f,0);		
		}
		if(level == 88)
		{
			// Level 1's tower with two more boxes, so the door rises to 9.6 + 1.2 = 10.8.
			PhysicsWorld.addBox(5,26.5f, 1.2f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 2.4f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 3.6f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 4.8f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 6, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 7.2f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 8.4f, 0.6f);
			PhysicsWorld.addBox(5,26.5f, 9.6f, 0.6f);
			//door
			PhysicsWorld.addRect(21, 1.2f, 0.6f, 26.5f,10.8f,0);	
		}
		
	}
	public static boolean TrackThisObject(int index)
	{
		boolean result = false;
		// An index of 999 returns false without asking PhysicsWorld.
		if(index != 999)
		{
			int tx = PhysicsWorld.getBodyTexture(index);
			// Tracking is limited to texture values 24, 20 and 21. In Create_World these are the
			// first arguments of the shared first box, of the smaller snowball, and of every door.
			if(tx == 24 || tx == 20 || tx == 21 )
				result = true;
		}
		return result;
	}
	
}
