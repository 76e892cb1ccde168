/*
 * Tracks several nodes as one animation that ends only when none of them has a running action. No
 * nodes at all, or the array nulled by dispose, counts as ended.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;

public class Anime_ActionEx extends Anime {

	Node[] nodes;

	public Anime_ActionEx(Node... nodes) {
		this.nodes = nodes;
		for (Node node : nodes) {
			super.addChild(node);
		}
	}

	@Override
	public boolean isAnimationEnded() {
		boolean ret = true;
		if (nodes != null) {
			for (Node node : nodes) {
				if (node.hasRunningAction()) {
					ret = false;
				}
			}
		}
		return ret;
	}

	@Override
	public void dispose() {
		for (Node node : nodes) {
			node.autoRelease();
			super.removeChild(node, true);
		}
		nodes = null;
	}

}
