package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the engine's frame-animation sprite. Nothing is drawn and no animation data is read:
 * each loop is one frame of unitInterval seconds, so the animation ends after
 * unitInterval x (loopCount + 1) seconds of tick(delta), and the callback hears of it once.
 * Only tick advances it (the game's Anime_MWSprit ticks it every frame).
 */
public abstract class AFCSprite extends Node {
	public interface IAFCSpriteCallback {
		void onAFCAnimationEnded(int animationIndex);

		void onAFCAnimationFrameChanged(int animationIndex);
	}

	protected int animationIndex;
	int loopCount;
	float unitInterval;
	float time;
	boolean ended;
	IAFCSpriteCallback callback;

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void setUnitInterval(float unitInterval) {
		this.unitInterval = unitInterval;
	}

	public void scale(float s) {
		setScale(s);
	}

	public void setAFCSpriteCallback(IAFCSpriteCallback callback) {
		this.callback = callback;
	}

	public void tick(float delta) {
		if (ended)
			return;
		time += delta;
		if (time >= unitInterval * (loopCount + 1)) {
			ended = true;
			if (callback != null)
				callback.onAFCAnimationEnded(animationIndex);
		}
	}

	public boolean isAnimationEnded() {
		return ended;
	}
}
