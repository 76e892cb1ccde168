/*
 * Shows a progress bar as two sprites stacked at the same spot, centred 230 dp below the top: a
 * fixed background and a bar that setValue clips from the left to the fraction time / length.
 */
package dyk.UI;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class TimeBar extends Node {

	/** 窗口尺寸 */
	WYSize s = Director.getInstance().getWindowSize();

	Sprite background = Sprite.make(Texture2D.makePNG("ui/game/jindu_bg.png"));
	Sprite bar;
	
	
	public TimeBar(){
		
		// 添加背景
		this.background.setPosition(s.width / 2, s.height - DP(230));
		this.addChild(background);
		
		// 添加进度条
		this.bar = Sprite.make(Texture2D.makePNG("ui/game/jindu.png"));
		this.bar.setPosition(s.width / 2, s.height - DP(230));
		this.addChild(bar);
		
	}
	
	/**
	 * 设置剩余时间
	 * @param length 总共时间
	 * @param time 改变后时间
	 */
	public void setValue(int length, int time){
		// Float division keeps the fraction: length 60 and time 15 give 0.25, so the clip shows
		// the left quarter of the bar; length must be nonzero.
		float proportion = (float)time / length; // 计算比例
		bar.setClipRect(WYRect.make(0, 0, bar.getWidth() * proportion, bar.getHeight()), true);
	}
	
	private float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}
	
}
