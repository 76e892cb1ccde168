/*
 * Callback that StateNode invokes after each successful state switch; the old state is null on the
 * first switch.
 */
package ObvoTo;

public interface IL_ObvoTo_StateChanged {
	void onStateChanged(StateNode.EngineState oldState, StateNode.EngineState newState);
}
