/*
 * Sorts the device screen into one of three resolution classes and turns that class into a scale
 * factor for graphics. The class is a lazily created singleton. inital() must run after
 * RefList.mainActivaty is set and before getScale() is relied on.
 */
package pzy.adapt;

import android.util.DisplayMetrics;

import main.RefList;

public class AdaptManager
{
	public static enum Resolution
	{
		R_240_320,
		R_320_480,
		R_480_800,
	}
	
	private static AdaptManager _instance;

	public Resolution resolution;
	
	public static AdaptManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new AdaptManager();
		}
		return _instance;
	}
	
	private AdaptManager()
	{
		
	}
	
	public void inital()
	{
		resolution = getResolution();
	}
	
	public float getScale()
	{
		// If inital() has not run, resolution is null and matches neither test, so the scale is
		// 1.0f.
		return resolution == Resolution.R_320_480 ? 0.66f : resolution == Resolution.R_240_320 ? 0.5f : 1.0f;
	}
	
	/*
	 * 二级适配获得分辨率
	 * */
	private Resolution getResolution()
	{
		DisplayMetrics metric = new DisplayMetrics(); 
		RefList.mainActivaty.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		int height = metric.heightPixels;
		Resolution ret;
		// Only an exact width and height match counts. A 320x480 screen reported as 480x320 falls
		// through to R_480_800.
		if (width == 320 && height == 480)
		{
			ret = Resolution.R_320_480;
		}
		else if (width == 240 && height == 320)
		{
			ret = Resolution.R_240_320;
		}
		else
		{
			ret =  Resolution.R_480_800;
		}
		return ret;
	}
}
