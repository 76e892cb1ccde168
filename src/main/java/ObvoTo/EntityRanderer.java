/*
 * Base for entity visuals: a node holding a back-reference to its entity that can produce a copy
 * of itself.
 */
package ObvoTo;

/**
 * Entity 渲染器。 所有Entity都可以拥有一个Randerer。当图像形象需要变化（如角色换装）是可以通过切换渲染器得到方法实现。
 * 通过重载onUpdate()方法来实现渲染器的逻辑。
 * 
 */
public abstract class EntityRanderer extends PNode {
	public Entity entity;

	public abstract EntityRanderer copy();
}
