/*
 * Renderer that uses any engine node as the visual, attaching it once as a child at construction;
 * copying is not supported, and copy prints a message and returns null.
 */
package ObvoTo.other;

import ObvoTo.EntityRanderer;
import ObvoTo.PDebug;

import com.wiyun.engine.nodes.Node;

/**
 * 这渲染器可以将所有Nodes作为渲染器。
 */
public class Rander_Node extends EntityRanderer{

	Node node;
	
	public Rander_Node(Node node){
		this.node = node;
		this.node.autoRelease();
		super.addChild(node);
	}
	
	@Override
	public EntityRanderer copy() {
		PDebug.out("Rander_Node对象不支持copy()方法");
		return null;
	}

}
