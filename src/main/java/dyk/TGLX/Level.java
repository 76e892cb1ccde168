package dyk.TGLX;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;

/**
 * 关卡
 */
public class Level {
	/** 编号, from 0 */
	public int bianHao;
	/** Button position on the level map, in dp. */
	public PPoint2D position;
	/** The 1-, 2- and 3-star scores; [0] is the pass mark. */
	public int[] targetScore;
	/** At most 4. */
	public ArrayList<Props> props = new ArrayList<Props>();
}
