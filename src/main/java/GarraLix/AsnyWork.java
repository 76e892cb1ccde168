package GarraLix;

import ObvoTo.PNode;

import java.util.ArrayList;

import plib.PJavaToolCase.ICallBack;
import plib.PWiyunToolCase.IDisable;

/**
 * Groups Works under one node and runs callBack once, when every Work reports done; disables
 * itself after all Works are destroyed.
 */
public class AsnyWork extends PNode implements IDisable{
	ArrayList<Work> works=new ArrayList<Work>();
	ICallBack callBack;
	boolean isComplete;
	boolean isDestroy;
	public AsnyWork(Work work,ICallBack callBack) {
		this(new Work[]{work},callBack);
	}
	public AsnyWork(Work[] works,ICallBack callBack) {
		for (Work work : works) {
			this.works.add(work);
		}
		this.callBack=callBack;
		// asWork is set and the Work added before a done-at-building Work calls back, so its
		// done() can reach this group, and remove the Work, while the group is still being built.
		for (Work work : works) {
			work.asWork=this;
			super.addChild(work);
			if(work.DoneAtBuilding){
				work.done(work.DoneAtBuilding_isDestroy);

			}
		}

	}
	public void done(Work work,boolean isDestroy){
		// isComplete keeps callBack from running twice even if further Works report done later.
		if(!isComplete){
			boolean allDone=true;
			for (Work w : works) {
				if(!w.isDone){
					allDone=false;
					break;
				}
			}
			if(allDone){
				callBack.excute();
				isComplete=true;
			}
		}
		// Destroy is handled even after completion, so the group only disables once the last Work
		// is removed.
		if(isDestroy){
			super.removeChild(work,true);
			works.remove(work);
			if(works.size()==0){
				this.isDestroy=true;
			}
		}
	}
	@Override
	public boolean isDisabled() {
		return isDestroy;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onUpdate(float delta) {
		// Iterates a copy because a Work's update can call done() and remove itself from works
		// mid-loop.
		ArrayList<Work> copy=(ArrayList<Work>) works.clone();
		for (Work work : copy) {
			work.onUpdate(delta);
		}
	}
}
