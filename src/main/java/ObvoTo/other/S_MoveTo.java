/*
 * Script that moves the entity in a straight line toward a target at a fixed speed per update,
 * given either absolute coordinates or a vector relative to the start. On the first update it
 * fixes the start point, splits speed into x and y steps using the line's angle, and records on
 * which side of the target the start lies for each axis. Each update then places the entity at
 * start plus step times time, snaps to the target once either axis passes it, and finishes when
 * the target is reached.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;

import plib.PJavaToolCase.PLine;
import plib.PJavaToolCase.PPoint2D;
import plib.PJavaToolCase.PVector;

public class S_MoveTo extends EntityScript {

	float targetX;
	float targetY;
	float speed;
	PVector vector = null;
	
	public S_MoveTo(float x, float y, float speed) {
		targetX = x;
		targetY = y;
		this.speed = speed;
	}

	public S_MoveTo(PVector vector, float speed) {
		this.speed = speed;
		this.vector = vector;
	}

	float startPointX;
	float startPointY;
	
	float speedX;
	float speedY;

	boolean flagX;
	boolean flagY;
	boolean first = true;

	@Override
	public void onUpdate(float delta) {
		if (super.isDone())
			return;
		
		if (first) {
			if (vector != null) {
				targetX = entity.getX() + vector.x;
				targetY = entity.getY() + vector.y;
			}

			// Start coordinates are truncated to integers, so a start at (10.7, 0) begins from
			// (10, 0).
			startPointX =  (int)entity.getX();
			startPointY = (int) entity.getY();
			
			time = 0;

			flagX = startPointX - targetX > 0;
			flagY = startPointY - targetY > 0;
			
			PLine line = new PLine(new PPoint2D(startPointX, startPointY), new PPoint2D(targetX, targetY));
			double degree = line.getVectorAngleDegree();
			speedY = (float) Math.sin(Math.toRadians(degree)) * speed;
			speedX =(float)  Math.cos(Math.toRadians(degree)) * speed;
			
			
			first = false;
		}

		float ly = startPointY + speedY * time;
		float lx = startPointX + speedX * time;
		// A side flag that flips means the target was crossed on that axis, so the position snaps
		// to the target: with start x 0, target 10 and speed 3 along x, the steps are 0, 3, 6, 9,
		// and then 12 flips the flag and becomes 10.
		if(lx - targetX > 0 != flagX || ly - targetY > 0 != flagY){
			lx = targetX;
			ly = targetY;
		}
		
		if(lx ==  targetX && ly == targetY){
			setDone(true);
		}
		
		// Location is set directly; Entity.onUpdate still adds its own velocity afterwards in the
		// same frame.
		entity.setLocation(lx, ly);
		time++;

	}
/**
 * Counts updates since the first one, which resets it to 0.
 */
int time;
}
