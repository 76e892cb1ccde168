/*
 * Drives a short jitter on an IShakeable. shake() picks one of two diagonal patterns, but only
 * while idle. Each onUpdate then advances the pattern one step and writes offsets through
 * setShakeShift, until the pattern returns to idle and the offset goes back to zero.
 */
package plib.PMoveScript;

import plib.PJavaToolCase.PRandom;

public class MS_Shake{
	
	private static final int SHAKE_2 = 2;
	private static final int SHAKE_1 = 1;
	private static final int SHAKE_NONE = 0;
	int shake = SHAKE_NONE;
	int shakeState;
	
	IShakeable entity;
	
	public MS_Shake(IShakeable entity) {
		this.entity = entity;
	}
	
	/**
	 * The step counter resets only when the pattern actually changes, so selecting the current
	 * pattern again does not restart it.
	 */
	private void setShakeState(int i){
		if(this.shake != i){
			this.shake = i;
			this.shakeState = 0;
		}
	}
	
	public void shake(){
		//如果不在摇晃中，即开始新的一次摇晃
		if(this.shake == SHAKE_NONE){
			int r = PRandom.nextInt(SHAKE_NONE, SHAKE_1);
			switch (r) {
			case SHAKE_NONE:
				setShakeState(SHAKE_1);
				break;

			case SHAKE_1:
				setShakeState(SHAKE_2);
				break;
			}
		}
		
	}
	
	public void onUpdate(){
		if (this.shake == SHAKE_NONE) {
			this.entity.setShakeShift(0, 0);

		}else if(this.shake == SHAKE_1){
			if (this.shakeState == 0) {
				this.entity.setShakeShift(-1, -1);

				this.shakeState = 1;
			} else if (this.shakeState == 1) {
				this.entity.setShakeShift(1, 1);

				this.shakeState = 2;
			} else if (this.shakeState == 2) {
				// Step 2 writes no offset, so the last offset stays for one more update; the zero
				// reset comes on the next update, once idle.
				this.setShakeState(SHAKE_NONE);// 结束震动
			}

		}else if(this.shake == SHAKE_2){
			if (this.shakeState == 0) {
				this.entity.setShakeShift(1, -1);

				this.shakeState = 1;
			} else if (this.shakeState == 1) {
				this.entity.setShakeShift(-1, 1);

				this.shakeState = 2;
			} else if (this.shakeState == 2) {
				this.setShakeState(SHAKE_NONE);// 结束震动
			}
		}
	}
}
