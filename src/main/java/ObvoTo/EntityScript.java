/*
 * Base for entity behaviours: a node with a back-reference to its entity and a done flag, which
 * Entity checks before dropping the script.
 */
package ObvoTo;

/**
 * Entity的行为方式。 所有的Entity都可以选择性的为它附加一个行动方案。
 * 行动方案通过重载onUpdate()方法来描述。
 * 可以分别设置Randerer和Script在onUpdate()中执行，可以达到Entity的图像行为分离。
 */
public abstract class EntityScript extends PNode {
	public Entity entity;
	private boolean _isDone;

	public void setDone(boolean value) {
		_isDone = value;
	}

	public boolean isDone() {
		return _isDone;
	}
}
