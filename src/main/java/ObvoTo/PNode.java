/*
 * Engine node base that adds a per-frame onUpdate hook whose default does nothing.
 */
package ObvoTo;

import com.wiyun.engine.nodes.Node;

/**
 * 本游戏的精灵类型中的基类。它添加了onUpdate方法。
 *
 */
public abstract class PNode extends Node{
	public void onUpdate(float delta) { }
	
}
