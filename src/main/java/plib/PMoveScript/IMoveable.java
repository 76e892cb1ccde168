package plib.PMoveScript;

/**
 * Something that can be placed at a float position and report it back.
 */
public interface IMoveable {
	void setLocation(float x,float y);
	float getX();
	float getY();
}
