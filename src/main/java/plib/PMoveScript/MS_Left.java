package plib.PMoveScript;

/**
 * Moves an entity left by speed each update, with no stopping bound.
 */
public class MS_Left {
	public float speed;
	public IMoveable entity;
	
	public MS_Left(IMoveable entity,float speed) {
		this.speed = speed;
		this.entity = entity;
	}
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public void onUpdate() {
		// getX returns the float position set last frame, so a fractional speed adds up.
		float x = entity.getX() - speed;
		float y = entity.getY();
		
		entity.setLocation(x, y);
	}
}
