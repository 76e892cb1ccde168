/*
 * The first scene shown: it plays each texture from LogoManager in turn, fading in for 1 s,
 * holding 3 s and fading out for 1 s. The end of each sequence calls tryShowNextLogo, which
 * advances the index and swaps in the next logo. Once the index runs past the array, or the array
 * is null, the scene is replaced by the game start scene.
 */
package dyk.UI;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import pzy.logo.LogoManager;

/**
 * 首个启动的游戏界面
 */
public class TGLX_Logo extends Scene {
	Sprite currentLogo;
	State state;
	float fadeInTime = 1;
	float fadeOutTime = 1;
	float stillTime = 3;
	int temp = 0;
	Texture2D logos[] = LogoManager.getInstance().getLogos();
	/**
	 * Starts at -1 so the first increment selects index 0.
	 */
	int currentLogoIndex = -1;

	public TGLX_Logo() {
		tryShowNextLogo();
	}


	public void tryShowNextLogo(){
		//设置当前LOGO
		currentLogoIndex ++;
		// With an empty array the start scene is shown at once.
		if(logos==null || currentLogoIndex < 0 || currentLogoIndex >= logos.length){
			Director.getInstance().replaceScene(UISetting.getGameStartScene());
			return;
		}
		//展示LOGO		
		Texture2D currentTextrue = logos[currentLogoIndex];
		//显示		
		if(currentLogo != null){
			// Drops the previous logo so only one is on screen.
			super.removeChild(currentLogo, true);
		}
		currentLogo = Sprite.make(currentTextrue);
		currentLogo.setPosition(240, 400);
		// Stretches the logo to 480 by 800, e.g. a 240 by 400 texture gets scale 2 by 2.
		currentLogo.setScale(480/currentLogo.getWidth(), 800/currentLogo.getHeight());
		// Alpha 0 lets FadeIn start from fully transparent.
		currentLogo.setAlpha(0);
		FiniteTimeAction action_fadeIn = FadeIn.make(fadeInTime);
		FiniteTimeAction action_still = DelayTime.make(stillTime);
		FiniteTimeAction action_fadeOut = FadeOut.make(fadeOutTime);
		// Called by name, so tryShowNextLogo must stay public and keep this name.
		FiniteTimeAction action_callFuc = CallFunc.make(this,"tryShowNextLogo");
		currentLogo.runAction(Sequence.make(action_fadeIn,action_still,action_fadeOut,action_callFuc));
		super.addChild(currentLogo);
	}

	enum State {
		fadeIn, fadeOut, still;
	}
}
