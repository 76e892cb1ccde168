/*
 * Marks work done: it forwards to the bound AsnyWork, or records the result in flags until one is
 * bound.
 */
package GarraLix;

import ObvoTo.PNode;

public class Work extends PNode {
	AsnyWork asWork;
	/**工作是否完成了*/
	public boolean isDone;
	public boolean DoneAtBuilding;
	public boolean DoneAtBuilding_isDestroy;
	protected void done(boolean isDestroy) {
		if(asWork!=null){ //已经绑定了工作了
			isDone=true;
			this.asWork.done(this,isDestroy);
		} else { //尚没绑定
			DoneAtBuilding = true;
			this.DoneAtBuilding_isDestroy= isDestroy;
		}
	}
}
