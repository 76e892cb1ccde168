/*
 * Base for playable animation nodes that report completion and release their contents.
 */
package plib.PWiyunToolCase;

import ObvoTo.PNode;

public abstract class Anime extends PNode{
	public abstract boolean isAnimationEnded();
	public abstract void dispose();
}
