package plib.PJavaToolCase;

/**
 * Listener that PTimeEngine calls on its worker thread, once per frame.
 */
public interface IL_TimeEngine
{
	/**
	 * @param deltaTime 距离上一帧的时间间隔
	 */
	void onTime(float deltaTime);
}
