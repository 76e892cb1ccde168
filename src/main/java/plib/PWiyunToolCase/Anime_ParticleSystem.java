/*
 * Treats a particle system as an animation that counts as ended whenever its live particle count
 * is zero.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.particle.ParticleSystem;

public class Anime_ParticleSystem extends Anime {

	ParticleSystem node;

	public Anime_ParticleSystem(ParticleSystem particalSystem) {
		this.node = particalSystem;
		super.addChild(particalSystem);
	}

	@Override
	public boolean isAnimationEnded() {
		return node.getParticleCount() == 0;
	}

	@Override
	public void dispose() {
		node.autoRelease();
		super.removeChild(node,true);
		node = null;
	}

}
