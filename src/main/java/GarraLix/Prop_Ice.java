package GarraLix;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_ParticleSystem;

/**
 * Absorbs one clear: it drops its prop and keeps the item this time.
 */
public class Prop_Ice extends Prop {
	public Prop_Ice() {
	}
	@Override
	public boolean onTryEat(Item Item,GarraLix.EngineState_Clear EngineState_Clear) {
		// Cleared first so the next clear eats the item normally.
		Item.prop=null;
		EngineState_Clear.garraLix.publishEvent_Prop(this,Item);

		ParticleSystem particleSystem = HGEParticleLoader.load(
				"rainy_day_core/ice_burst/1.psi"
				, 200, Texture2D.makePNG("rainy_day_core/ice_burst/1.png"));
		particleSystem.setPosition(Item.getPositionX(), Item.getPositionY());
		EngineState_Clear.garraLix.addAnimePlayer(new AnimePlayer(new Anime_ParticleSystem(particleSystem)));


		// false keeps the item on the board.
		return false;
	}

}
