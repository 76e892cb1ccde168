/*
 * Script wrapper that runs an inner script on behalf of its own entity and fires the callback
 * once, when that script reports done. With no inner script, it completes and fires on its first
 * update that has an entity. After that, onUpdate returns at once.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;
import ObvoTo.PDebug;

import plib.PJavaToolCase.ICallBack;

/** 可以给一个EntityCript注册完成事件。可以在该EntityCript每次onUpdate()时检测是否完成了，完成调用传入的ICallBack接口*/
public class S_CompleteChecker extends EntityScript {
	EntityScript script;
	ICallBack onComplete;
	
	public S_CompleteChecker(){
		
	}
	
	public S_CompleteChecker(ICallBack onComplete){
		this.onComplete = onComplete;
	}
	
	public void setScript(EntityScript script,ICallBack onComplete){
		this.script = script;
		this.onComplete = onComplete;
	}
	
	@Override
	public void onUpdate(float delta) {
		if (super.isDone())
			return;
		if (entity == null) {
			PDebug.out("警告: 一个S_CompleteChecker正在被执行onUpdate(), 但是这个JobList并没有被附加到一个单位。");
			return;
		}
		
		if(script == null){
			super.setDone(true);
			if(onComplete != null) onComplete.excute();
		}else{
			// The inner script is never attached to the entity itself, so it borrows this
			// wrapper's entity each frame.
			script.entity = this.entity;
			
			script.onUpdate(delta);
			if (script.isDone()) {
				super.setDone(true);
				if(onComplete != null) onComplete.excute();
			}
		}
	}

}
