/*
 * Script that runs its callback on its first update and then marks itself done, so later updates
 * do nothing.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;

import plib.PJavaToolCase.ICallBack;

public class S_ExcuteCode extends EntityScript{

	ICallBack callBack;
	
	public S_ExcuteCode(ICallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onUpdate(float delta) {
		if(!isDone()){
			callBack.excute();
			setDone(true);
		}
	}

}
