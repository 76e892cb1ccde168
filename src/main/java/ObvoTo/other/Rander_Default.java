/*
 * Picture renderer fixed to one image; Entity installs it when no renderer has been set.
 */
package ObvoTo.other;

/**
 *	默认渲染 
 */
public class Rander_Default extends Rander_Pictrue{

	public Rander_Default() {
		super("sanguo/test.png");
	}
}
