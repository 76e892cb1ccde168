/*
 * Called by AnimePlayer after its finished animation is disposed and detached.
 */
package plib.PWiyunToolCase;

public interface IL_AnimePlayer_onEnd {
	void onEnd();
}
