/*
 * Shield prop that refuses the first eat attempt. It removes itself from the item, publishes the
 * prop event and plays an ice-burst particle effect at the item.
 */
package GarraLix;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_ParticleSystem;

public class Prop_Ice extends Prop {
	public Prop_Ice() {
	}
	@Override
	public boolean onTryEat(Item item,GarraLix.EngineState_Clear e) {
		// Because the prop is cleared first, a later eat attempt falls back to Item's default and
		// succeeds.
		item.prop=null;
		e.garraLix.publishEvent_Prop(this,item);

		ParticleSystem particleSystem = HGEParticleLoader.load(
				"rainy_day_core/ice_burst/1.psi"
				, 200, Texture2D.makePNG("rainy_day_core/ice_burst/1.png"));
		particleSystem.setPosition(item.getPositionX(), item.getPositionY());
		e.garraLix.addAnimePlayer(new AnimePlayer(new Anime_ParticleSystem(particleSystem)));


		return false;
	}

}
