/*
 * Lazily created singleton that holds two logo asset paths. getLogos() returns null, so callers
 * get no textures.
 */
package pzy.logo;

import com.wiyun.engine.opengl.Texture2D;

public class LogoManager
{
	private static LogoManager _instance;
	
	public static LogoManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new LogoManager();
		}
		return _instance;
	}
	
	private LogoManager()
	{
		
	}

	String[] logoPaths = {"logo_manager/ant_logo.jpg", "logo_manager/lang_tian.png"};
	
	public Texture2D[] getLogos()
	{
		return null;
	}
}
