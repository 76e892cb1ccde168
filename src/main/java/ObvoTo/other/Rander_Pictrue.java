/*
 * Renderer that shows one sprite built from a texture, re-attaching it on each update and copying
 * the entity's alpha onto it. copy makes a new sprite on the same texture, so copies share the
 * image but not sprite state.
 */
package ObvoTo.other;

import ObvoTo.EntityRanderer;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 图片渲染器。 一个单一的图片精灵
 * 
 */
public class Rander_Pictrue extends EntityRanderer {
	Sprite sprit;
	boolean first = true;
	
	/**
	 * 创建一个图片渲染器。
	 * @param path 该渲染器使用的图片路径。
	 */
	public Rander_Pictrue(String path) {
		Texture2D texture = Texture2D.makePNG(path);
		sprit = Sprite.make(texture);
	}

	/**
	 * 创建一个图片渲染器。
	 * @param texture 使用的图片纹理
	 */
	public Rander_Pictrue(Texture2D texture) {
		sprit = Sprite.make(texture);
	}

	/**
	 * Used only by copy, which fills in sprit afterwards.
	 */
	private Rander_Pictrue() {
		// 该情况下的Rander_Picture不是用户生成的，而是通过复制操作就能生成。
	}

	@Override
	public void onUpdate(float delta) {
		// autoRelease on the texture is called once, on the first update rather than in the
		// constructor.
		if (first) {
			first = false;
			sprit.getTexture().autoRelease();
		}

		// Without an entity, the sprite keeps whatever alpha it had before.
		if (entity != null)
			sprit.setAlpha(entity.alpha);
		super.removeAllChildren(false);
		super.addChild(sprit);
	}

	@Override
	public EntityRanderer copy() {
		Rander_Pictrue ret = new Rander_Pictrue();
		ret.sprit = Sprite.make(this.sprit.getTexture());
		return ret;
	}

}
