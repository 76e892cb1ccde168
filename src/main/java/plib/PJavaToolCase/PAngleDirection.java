/*
 * Names the two rotation senses, clockwise and counterclockwise, as enum constants.
 */
package plib.PJavaToolCase;

public enum PAngleDirection
{
	Clockwise, Counterclockwise
}
