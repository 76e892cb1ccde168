/*
 * Names the six prop kinds a level can carry.
 */
package dyk.TGLX;

/**
 * 关卡道具
 */
public enum Props {
	Heng, Shu, Shi, Ice, Magic, Time
}
