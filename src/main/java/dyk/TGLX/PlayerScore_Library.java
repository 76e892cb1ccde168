package dyk.TGLX;

import java.util.ArrayList;

/**
 * 玩家成绩库, one PlayerScore per level; level 0 is open from the start.
 */
public class PlayerScore_Library {
	private static PlayerScore_Library _instance;

	ArrayList<PlayerScore> scores = new ArrayList<PlayerScore>();

	public static PlayerScore_Library getInstance() {
		if (_instance == null) {
			_instance = new PlayerScore_Library();
		}
		return _instance;
	}

	private PlayerScore_Library() {
		for (int i = 0; i < Level_Library.getInstance().getListSize(); i++) {
			// The list index equals the level's bianHao.
			scores.add(new PlayerScore(i));
		}
		scores.get(0).isOpen = true;
	}

	public PlayerScore getPlayerScore(int i) {
		return scores.get(i);
	}

	/**
	 * 最晚开放的关卡: the highest open level.
	 */
	public int getLatestBianHao() {
		// Open levels need not be contiguous; this returns the highest open index, or 0 if none is
		// open.
		int ret = 0;
		for (int i = 0; i < scores.size(); i++) {
			if (scores.get(i).isOpen) {
				ret = i;
			}
		}
		return ret;
	}
}
