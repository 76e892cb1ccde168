/*
 * Script that sets a downward acceleration of ac and the given maxSpeed on the entity each update,
 * leaving the falling itself to Entity's velocity step. Once y is at or below targetY, it stops
 * the entity by zeroing acceleration, velocity and maxSpeed; here downward means decreasing y.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;

public class Script_FallDown extends EntityScript {
	float maxSpeed;
	float ac;

	float targetY;

	public Script_FallDown(float aceeleration, float maxSpeed, float targetY) {
		ac = aceeleration;
		this.maxSpeed = maxSpeed;
		this.targetY = targetY;
	}
	
	boolean first = true; 
	@Override
	public void onUpdate(float delta) {
		first = true;
if (entity != null) {
			entity.acceleration.set(0, -ac);
			entity.maxSpeed = maxSpeed;
			first = false;
			
			// The check sees the location left by the previous frame's movement, so when the fall
			// has carried y past targetY it is set back to targetY.
			if(entity.location.y <= targetY){
				entity.location.y = targetY;
				entity.acceleration.set(0, 0);
				entity.velocity.set(0, 0);
				entity.maxSpeed = 0;
				setDone(true);
			}
		}
	}

}
