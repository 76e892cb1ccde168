/*
 * Treats a node's actions as an animation that ends once the node has none running; disposal
 * releases and detaches that node.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;

public class Anime_Action extends Anime{
	
	Node node;
	
	public Anime_Action(Node node){
		this.node = node;
		super.addChild(node);
	}

	@Override
	public boolean isAnimationEnded() {
		return !node.hasRunningAction();
	}

	@Override
	public void dispose() {
		node.autoRelease();
		super.removeChild(node,true);
		node = null;
	}

}
