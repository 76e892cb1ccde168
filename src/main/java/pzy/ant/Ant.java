/*
 * Lazily created singleton that provides game lifecycle, float view and score hooks. Every method
 * body is empty, so calls have no effect.
 */
package pzy.ant;

public class Ant
{
	private static Ant _instance;
	
	public static Ant getInstance()
	{
		if (_instance == null)
		{
			_instance = new Ant();
		}
		return _instance;
	}
	
	private Ant()
	{
		
	}
	
	//开始游戏
	public void onGameInital()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onResume()
	{
	}
	
	//结束游戏
	public void onGameExit()
	{   
	}
	
	public void showOrHideFloatView(boolean isShow)
    {    
    }

	public void submitScore(int score)
	{
    }	
}
