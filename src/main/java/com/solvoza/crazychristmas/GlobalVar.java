package com.solvoza.crazychristmas;

//This class is used to provide access to variables declared as public/private throughout the app.

public class GlobalVar
{
	/**
	 * Shared game state kept in static fields, so every class reads and writes the same values
	 * without holding an instance.
	 */
	public static int Score = 0;	
	/**
	 * The renderer treats 999 as the title screen, 0 as level select, 1000 as a reset request and
	 * 1 to 998 as a playable level.
	 */
	public static int Level_Current = 999;
	public static int Level_Reset = 999;
	public static int Level_Max = 1;
	public static int LevelComplete = 0;
	public static boolean Level_Started = false;
	public static int Level_Unlocked = 10;	
	
	/**
	 * While this is true, the renderer holds back a pending level-1000 reset.
	 */
	private static boolean destroyAllRequest = false;
	private static boolean CreateWorldRequest = false;
	

	public static int getScore()
	{
		return Score;		
	}
	
	public static void setScore( int s )
	{
		Score = s;		
	}
	
	public static void addScore( int s )
	{
		Score += s;		
	}
	
	public static int getCurrentLevel()
	{
		return Level_Current;
	}	
	public static void setCurrentLevel( int level )
	{
		Level_Current = level;		
	}	
	public static int getMaxLevel()
	{
		return Level_Max;
	}	
	/**
	 * Values above Level_Unlocked (10) are ignored, so setMaxLevel(11) leaves Level_Max as it was.
	 * Lower values are accepted, so callers compare first.
	 */
	public static void setMaxLevel( int level )
	{
		//set level unlocked up to Level_Unlocked
		if( level <= Level_Unlocked )
		{
			//ok to set higher max level
			Level_Max = level;	
		}		
	}
	public static int getResetLevel()
	{
		return Level_Reset;
	}	
	public static void setResetLevel( int level )
	{
		Level_Reset = level;		
	}
	public static int getLevelComplete()
	{
		return LevelComplete;
	}		
	public static void setLevelComplete( int value )
	{
		LevelComplete = value;		
	}	
	
	public static void setDestroyAllFlag( boolean flag )
	{
		destroyAllRequest = flag;
	}
	public static boolean getDestroyAllFlag()
	{
		return destroyAllRequest;
	}
	public static void setCreateWorldFlag( boolean flag )
	{
		CreateWorldRequest = flag;
	}
	public static boolean getCreateWorldFlag()
	{
		return CreateWorldRequest;
	}	
	
	public static void setLevelStarted( boolean flag )
	{
		//true = level has been created and game running, false if not
		Level_Started = flag;
	}
	public static boolean getLevelStarted()
	{
		return Level_Started;
	}		
}
