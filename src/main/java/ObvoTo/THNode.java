/*
 * Node that schedules its own onUpdate(float) with the engine when it is constructed, stores the
 * frame delta, and then calls the no-argument onUpdate for subclasses to override.
 */
package ObvoTo;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

public class THNode extends Node {

	protected float delta;

	public THNode() {
		schedule(new TargetSelector(this, "onUpdate(float)", new Object[] { 0f }));
	}

	public void onUpdate(float dt) {
		delta = dt;
		onUpdate();
	}

	public void onUpdate() {
	}

}
