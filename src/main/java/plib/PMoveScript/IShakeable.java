/*
 * Receives an integer jitter offset, which MS_Shake sets on each update.
 */
package plib.PMoveScript;

public interface IShakeable {
	void setShakeShift(int x,int y);
}
