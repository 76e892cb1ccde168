/*
 * Startup stores the activity, prepares the adapt manager and loads saved data; game end saves
 * before Ant exits.
 */
package main;

import android.app.Activity;

import pzy.adapt.AdaptManager;
import pzy.ant.Ant;

public class PSystem
{
	public static void inital(Activity activity)
	{
		RefList.mainActivaty = activity;
		// After RefList, which AdaptManager reads the display through.
		AdaptManager.getInstance().inital();
		// Load comes after RefList is set, since the preferences are reached through that
		// activity.
		SaveAndLoadManager.getInstance().load();
	}

	//开始游戏
	public static void onGameStart()
	{
		Ant.getInstance().onGameInital();
	}

	//结束游戏
	public static void onGameEnd()
	{
		// Save runs before Ant's exit hook.
		SaveAndLoadManager.getInstance().save();
		Ant.getInstance().onGameExit();
	}
}
