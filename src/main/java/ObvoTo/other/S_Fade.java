/*
 * Script that lowers the entity's alpha by speed on each update, clamping at 0 and finishing; with
 * speed 60 and a start of 255, it finishes on the fifth update.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;

public class S_Fade extends EntityScript {

	int speed;
	
	public S_Fade(int speed){
		this.speed = speed;
	}
	
	@Override
	public void onUpdate(float delta) {
		entity.alpha -= speed;
		if(entity.alpha <= 0){
			entity.alpha = 0;
			setDone(true);
		}
	}
	
}
