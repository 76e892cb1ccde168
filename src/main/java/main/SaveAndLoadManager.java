/*
 * Copies game state between the singletons and the SharedPreferences file "TGLX": save writes the
 * settings, the tutorial flags, each level's stars, best score and open flag, and
 * ActivationManager's values, and load reads them back with first-run defaults. Keys are a name
 * plus an index, so the level count from Level_Library and the length of is_pass decide which keys
 * exist on both sides. Both methods need RefList.mainActivaty set first, which PSystem.inital does
 * before calling load. The first load also builds ActivationManager, which starts its billing SDK
 * and time engine.
 */
package main;

import android.content.Context;
import android.content.SharedPreferences;

import dyk.TGLX.Level_Library;
import dyk.TGLX.PlayerScore;
import dyk.TGLX.PlayerScore_Library;
import dyk.TGLX.UserData;

import pzy.activation.ActivationManager;

/**
 * Keeps the settings, tutorial flags, level scores and ActivationManager's state in the app's
 * SharedPreferences "TGLX".
 */
public class SaveAndLoadManager
{
	private static SaveAndLoadManager _instance;

	public static SaveAndLoadManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new SaveAndLoadManager();
		}
		return _instance;
	}

	private SaveAndLoadManager()
	{

	}

	private SharedPreferences getPreferences()
	{
		// The activity is read on each call, so a call before PSystem.inital stores it throws
		// NullPointerException.
		return RefList.mainActivaty.getSharedPreferences("TGLX", Context.MODE_PRIVATE);
	}

	public void save()
	{
		SharedPreferences.Editor e = getPreferences().edit();
		UserData ud = UserData.getInstance();
		e.putBoolean("isBg_MusicOn", ud.isBg_MusicOn);
		e.putBoolean("isVolOn", ud.isVolOn);
		for (int i = 0; i < ud.is_pass.length; i++)
		{
			// Keys run "is_pass_0" to "is_pass_8" for the nine flags.
			e.putBoolean("is_pass_" + i, ud.is_pass[i]);
		}
		for (int i = 0; i < Level_Library.getInstance().getListSize(); i++)
		{
			PlayerScore ps = PlayerScore_Library.getInstance().getPlayerScore(i);
			// With 108 levels the keys run "star_0" to "star_107", and the same for the other two.
			e.putInt("star_" + i, ps.star);
			e.putInt("highestScore_" + i, ps.highestScore);
			e.putBoolean("isOpen_" + i, ps.isOpen);
		}
		ActivationManager am = ActivationManager.getInstance();
		e.putInt("physicalStrength", am.getPhysicalStrength());
		e.putInt("propCount_Reset", am.getPropCount_Reset());
		e.putInt("propCount_AddTime", am.getPorpCount_AddTime());
		e.putInt("canFirstBuy", am.getCanFirstBuy());
		e.putBoolean("stage_10_open", am.getStage_10_Open());
		e.putBoolean("stage_30_open", am.getStage_30_Open());
		e.putBoolean("stage_50_open", am.getStage_50_Open());
		e.putBoolean("stage_70_open", am.getStage_70_Open());
		e.putBoolean("stage_90_open", am.getStage_90_Open());
		e.putBoolean("activated", am.isActivated());
		// commit, not apply: onDestroy saves and then kills the process at once.
		e.commit();
	}

	/**
	 * Sets every field, with the first-run value where nothing is saved.
	 */
	public void load()
	{
		SharedPreferences sp = getPreferences();
		UserData ud = UserData.getInstance();
		ud.isBg_MusicOn = sp.getBoolean("isBg_MusicOn", true);
		ud.isVolOn = sp.getBoolean("isVolOn", true);
		for (int i = 0; i < ud.is_pass.length; i++)
		{
			ud.is_pass[i] = sp.getBoolean("is_pass_" + i, false);
		}
		for (int i = 0; i < Level_Library.getInstance().getListSize(); i++)
		{
			PlayerScore ps = PlayerScore_Library.getInstance().getPlayerScore(i);
			ps.star = sp.getInt("star_" + i, 0);
			ps.highestScore = sp.getInt("highestScore_" + i, 0);
			// The default opens only level 0 on a first run, as the PlayerScore_Library
			// constructor does.
			ps.isOpen = sp.getBoolean("isOpen_" + i, i == 0);
		}
		ActivationManager am = ActivationManager.getInstance();
		// The defaults 5, 3, 3 and 1 match ActivationManager's field initialisers, so a first run
		// starts as a fresh manager would.
		am.setPhysicalStrength(sp.getInt("physicalStrength", 5));
		am.setPropCount_Reset(sp.getInt("propCount_Reset", 3));
		am.setPorpCount_AddTime(sp.getInt("propCount_AddTime", 3));
		am.setCanFirstBuy(sp.getInt("canFirstBuy", 1));
		am.setStage_10_open(sp.getBoolean("stage_10_open", false));
		am.setStage_30_open(sp.getBoolean("stage_30_open", false));
		am.setStage_50_open(sp.getBoolean("stage_50_open", false));
		am.setStage_70_open(sp.getBoolean("stage_70_open", false));
		am.setStage_90_open(sp.getBoolean("stage_90_open", false));
		// These setters only store the value: no listener and no save. A stamina below the maximum
		// starts restoring on the time engine's next tick, through checkRestoration.
		am.setActivated(sp.getBoolean("activated", false));
	}
}
