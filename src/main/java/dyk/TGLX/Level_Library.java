package dyk.TGLX;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;

/**
 * 关卡库: the 108 levels, made by formula.
 */
public class Level_Library {
	private static Level_Library _instance;

	/** The props taught by the tutorials of levels 1 to 6. */
	private static final Props[] TUT_PROPS = { Props.Heng, Props.Shu,
			Props.Shi, Props.Ice, Props.Time, Props.Magic };

	ArrayList<Level> levels = new ArrayList<Level>();

	public static Level_Library getInstance() {
		if (_instance == null) {
			_instance = new Level_Library();
		}
		return _instance;
	}

	/**
	 * The path zigzags over five columns 100 dp apart (90, 190, 290, 390, 290, 190, ...) and rises
	 * 33 dp a level, from y 80 to y 3611, so two buttons in one column are at least 66 dp apart.
	 * The pass mark rises by 60 a level from 300; two and three stars need 1.5 and 2 times it.
	 */
	private Level_Library() {
		for (int i = 0; i < 108; i++) {
			Level l = new Level();
			l.bianHao = i;
			int k = i % 6;
			// k runs 0 to 5. For example, i = 4 gives k = 4, column 6 - 4 = 2, so x = 290 and y =
			// 80 + 132 = 212.
			l.position = new PPoint2D(90 + 100 * (k <= 3 ? k : 6 - k), 80 + 33 * i);
			int pass = 300 + 60 * i;
			// pass is always even, so the 1.5-times mark is exact. For example, i = 1 gives marks
			// of 360, 540 and 720.
			l.targetScore = new int[] { pass, pass * 3 / 2, pass * 2 };
			if (i >= 1 && i <= 6) {
				// Level 0 gets no prop; levels 1 to 6 each get the one prop their tutorial
				// teaches.
				l.props.add(TUT_PROPS[i - 1]);
			} else if (i > 6) {
				// 1 to 4 different props, in turn.
				for (int n = 0; n <= i % 4; n++) {
					// For example, i = 7 gives n from 0 to 3, so ordinals 1 to 4: Shu, Shi, Ice,
					// Magic. Because n < 6, the props never repeat.
					l.props.add(Props.values()[(i + n) % 6]);
				}
			}
			levels.add(l);
		}
	}

	public Level getLevel(int i) {
		// Valid indexes are 0 to 107.
		return levels.get(i);
	}

	public int getListSize() {
		return levels.size();
	}
}
