/*
 * Node that hands per-frame updates and touch events to one current EngineState, acting as a small
 * state machine. setState runs the old state's onExit, then the new state's onEnter, and only then
 * notifies listeners, so listeners see a state that has already been entered. With no state set,
 * updates do nothing and each touch handler returns false, meaning the event is not handled. The
 * constructor enables touch so that the engine delivers those events.
 */
package ObvoTo;

import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * 拥有几个状态，可以在不同状态下运行不同的功能。
 * 
 */
public class StateNode extends THNode {
	/**
	 * Inner non-static class, so each state instance is bound to an enclosing StateNode; every
	 * hook defaults to doing nothing, and the touch hooks return false.
	 */
	public abstract class EngineState {
		public void onEnter() {
		}

		public void onUpdate() {
		}

		public boolean onTouchBegin(MotionEvent event) {
			return false;
		}

		public boolean onTouchMove(MotionEvent event) {
			return false;
		}

		public boolean onTouchEnded(MotionEvent event) {
			return false;
		}

		public void onExit() {
		}
	}

	public EngineState state;
	
	// ==== 构造 ====
	public StateNode() {
		setTouchEnabled(true);
	}
	
	// ==== 事件 ====
	// 状态切换事件
	ArrayList<IL_ObvoTo_StateChanged> l_stateChanged = new ArrayList<IL_ObvoTo_StateChanged>();

	public void addListner_StateChanged(IL_ObvoTo_StateChanged listner) {
		l_stateChanged.add(listner);
	}
	
	/**
	 * Removes only the first matching registration, compared with equals.
	 */
	public void removeListener_StateChanged(IL_ObvoTo_StateChanged listener){
		this.l_stateChanged.remove(listener);
	}
	
	public void removeAllListener_StateChanged(){
		this.l_stateChanged.clear();
	}

	public void publishEvent_onStateChanged(EngineState oldState,EngineState newState) {
		// Listeners are called in registration order, and a listener added twice is called twice.
		for (IL_ObvoTo_StateChanged it : l_stateChanged) {
			it.onStateChanged(oldState, newState);
		}
	}

	
	// ==== 方法 ====
	/** 设置当前状态*/
	public void setState(EngineState newState) {
		// Null, or the state that is already current (compared by reference), is rejected with a
		// debug message; no onExit, onEnter or event follows.
		if (newState ==   null) {
			PDebug.out("PStateNode.setState()不接受null参数。");
			return;
		} else if (state == newState) {
			PDebug.out("PStateNode的状态已经为" + state.getClass().getCanonicalName() + "，不能重复设置该状态。");
			return;
		} else {
			if (state != null) {
				state.onExit();
			}
			// The previous state is captured before it is replaced so that listeners receive it.
			EngineState oldState = state;
			state = newState;
			state.onEnter();
			
			publishEvent_onStateChanged(oldState, state);
			
		}
	}
	
	/**
	 * Reached from THNode's scheduled onUpdate(float) each frame, after delta has been stored.
	 */
	@Override
	public void onUpdate() {
		if(state != null)state.onUpdate();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if (state == null)
			return false;
		return state.onTouchBegin(event);
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		if (state == null)
			return false;
		return state.onTouchMove(event);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (state == null)
			return false;
		return state.onTouchEnded(event);
	}

}
