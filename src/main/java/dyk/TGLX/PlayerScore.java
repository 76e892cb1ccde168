package dyk.TGLX;

/**
 * 玩家在一个关卡的成绩
 */
public class PlayerScore {
	int bianHao;
	public int star;
	public int highestScore;
	public boolean isOpen;

	public PlayerScore(int bianHao) {
		this.bianHao = bianHao;
	}

	/**
	 * Counts the level's thresholds the score reaches and keeps the better star count.
	 */
	public void setStar(int score) {
		// Stars never go down. For example, on level 0 (marks 300, 450, 600) a score of 450 gives
		// 2 stars.
		int[] target = Level_Library.getInstance().getLevel(bianHao).targetScore;
		int s = 0;
		while (s < 3 && score >= target[s]) {
			s++;
		}
		if (s > star) {
			star = s;
		}
	}

	public void setHighestScore(int score) {
		if (score > highestScore) {
			highestScore = score;
		}
	}
}
