/*
 * Plays an MWSprite by ticking it with each update's delta. Completion comes from the sprite
 * itself, and updates after dispose do nothing.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.afcanim.MWSprite;

public class Anime_MWSprit extends Anime{

	MWSprite mwSprite;
	
	public Anime_MWSprit(MWSprite mwSprite){
		this.mwSprite = mwSprite;
		super.addChild(mwSprite);
	}

	@Override
	public boolean isAnimationEnded() {
		return mwSprite.isAnimationEnded();
	}
	
	@Override
	public void onUpdate(float delta) {
		if(mwSprite != null){
			mwSprite.tick(delta);
		}
	}

	@Override
	public void dispose() {
		mwSprite.autoRelease();
		mwSprite = null;
	}

}
