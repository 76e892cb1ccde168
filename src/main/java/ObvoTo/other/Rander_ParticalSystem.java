/*
 * Renderer backed by a particle system that is loaded from an HGE particle file with a PNG texture
 * and attached once as a child. stop ends emission by setting the duration to 0. hasPartical and
 * getParticalCount report how many particles are still alive.
 */
package ObvoTo.other;

import ObvoTo.EntityRanderer;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.HGEParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

public class Rander_ParticalSystem extends EntityRanderer{
	
	ParticleSystem ps;
	
	public Rander_ParticalSystem(String path, String imgPath) {
		ps = HGEParticleLoader.load(path, 200, Texture2D.makePNG(imgPath));
		super.addChild(ps);
	}

	@Override
	public EntityRanderer copy() {
		return null;
	}
	
	public void stop(){
		// Stop emitting new particles
		ps.setDuration(0);
	}
	
	/**
	 * Blocks the calling thread, sleeping one millisecond between checks, until the particle count
	 * reaches zero; an interrupt is printed and the checks continue.
	 */
	public void waitPartical(){
		while(hasPartical()){
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public boolean hasPartical(){
		return ps.getParticleCount() > 0;
	}
	
	public int getParticalCount(){
		return ps.getParticleCount();
	}
}
