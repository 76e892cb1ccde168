/*
 * The same straight-line movement as S_MoveTo, except that the coordinate constructor derives the
 * speed so the trip takes about inTime updates, while the vector constructor keeps the given
 * speed. That derived speed is fixed on the first update from the line length between the
 * truncated start point and the target.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;

import plib.PJavaToolCase.PLine;
import plib.PJavaToolCase.PPoint2D;
import plib.PJavaToolCase.PVector;

public class S_MoveToInTime extends EntityScript {

	float targetX;
	float targetY;
	float inTime;
	
	float speed;
	PVector vector = null;
	
	/**
	 * Time is counted in updates, not seconds, because the step is applied once per onUpdate
	 * regardless of delta.
	 */
	public S_MoveToInTime(float x, float y, int time) {
		targetX = x;
		targetY = y;
		this.inTime = time;
	}

	/**
	 * With this constructor the given speed, in pixels per frame, is used as it is.
	 */
	public S_MoveToInTime(PVector vector, float speed) {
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

			startPointX =  (int)entity.getX();
			startPointY = (int) entity.getY();
			
			time = 0;

			flagX = startPointX - targetX > 0;
			flagY = startPointY - targetY > 0;
			
			PLine line = new PLine(new PPoint2D(startPointX, startPointY), new PPoint2D(targetX, targetY));
			
			// A 100-unit line with time 4 gives a speed of 25 per update, so the entity reaches
			// the target around the fifth update, since the first update places it at the start
			// point.
			if (vector == null)
				speed = (float) (line.getLength() / inTime);
			
			double degree = line.getVectorAngleDegree();
			speedY = (float) Math.sin(Math.toRadians(degree)) * speed;
			speedX =(float)  Math.cos(Math.toRadians(degree)) * speed;
			
			
			
			first = false;
		}

		float ly = startPointY + speedY * time;
		float lx = startPointX + speedX * time;
		if(lx - targetX > 0 != flagX || ly - targetY > 0 != flagY){
			lx = targetX;
			ly = targetY;
		}
		
		if(lx ==  targetX && ly == targetY){
			setDone(true);
		}
		
		entity.setLocation(lx, ly);
		time++;

	
	}
	/**
	 * Counts updates since the first one; the first update places the entity at its start.
	 */
	int time;
}
