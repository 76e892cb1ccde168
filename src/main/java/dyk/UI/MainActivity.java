/*
 * Android entry activity that sets up PSystem, the activation manager and PayMM, and hands the
 * engine its first scene. On destroy it ends the game session and then kills its own process.
 */
package dyk.UI;

import android.os.Bundle;
import android.os.Process;

import com.wiyun.engine.nodes.Scene;

import main.PSystem;

import pay.activity.PayMM;

import plib.PWiyunToolCase.PWiEngineActivity;

import pzy.activation.ActivationManager;

public class MainActivity extends PWiEngineActivity {

	public static MainActivity _mainInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//初始化并检测开始的基类
		PSystem.inital(this);
		// Runs before super.onCreate, so PSystem is ready when the base activity starts.
		PSystem.onGameStart();
		super.onCreate(savedInstanceState);

		// Stored statically so other code can reach the activity; PayMM receives it here.
		_mainInstance = this;
		ActivationManager.getInstance().setPhysicalRestorationTime(600);
		PayMM.initMM(_mainInstance);
	}

	@Override
	protected void onDestroy() {
		PSystem.onGameEnd();
		super.onDestroy();
		// Called after super.onDestroy so the whole process ends once the activity is gone.
		Process.killProcess(Process.myPid());
	}
	
	@Override
	protected Scene getStartScene() {
		return UISetting.getLogoScene();
	}
}
