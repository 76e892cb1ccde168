package plib.PMoveScript;

/**
 * Something that can be placed at a float position and report it back as whole numbers.
 */
public interface IMoveable {
	void setLocation(float x,float y);
	int getX();
	int getY();
}
