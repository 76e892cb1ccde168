package dyk.UI;

import com.wiyun.engine.nodes.Scene;

/**
 * 提供预设UI
 */
public class UISetting {
	
	/**
	 * 获得游戏标识场景
	 * @return 游戏标识的场景
	 */
	public static Scene getLogoScene(){
		// Returns a new scene on every call.
		return new TGLX_Logo();
	}
	
	/**
	 * 获得游戏开场场景实例
	 * @return 游戏开场场景实例
	 */
	public static Scene getGameStartScene(){
		// Each call builds a new start scene, which also replaces the ActivationManager listeners.
		return new TGLX_Start();
	}
	
}
