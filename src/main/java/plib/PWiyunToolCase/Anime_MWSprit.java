package plib.PWiyunToolCase;

import com.wiyun.engine.afcanim.MWSprite;

/**
 * Wraps an MWSprite, which only advances when ticked here.
 */
public class Anime_MWSprit extends Anime{

	MWSprite mssprit;
	
	public Anime_MWSprit(MWSprite mwsprot){
		this.mssprit = mwsprot;
		super.addChild(mssprit);
	}

	@Override
	public boolean isAnimationEnded() {
		// Must not be called after dispose, since the sprite reference is cleared.
		return mssprit.isAnimationEnded();
	}
	
	@Override
	public void onUpdate(float delta) {
		if(mssprit != null){
			mssprit.tick(delta);
		}
	}

	@Override
	public void dispose() {
		mssprit.autoRelease();
		mssprit = null;
	}

}
