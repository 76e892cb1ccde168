/*
 * Plays all its animations at once: each is attached at construction and updated every frame. One
 * that has ended is disposed and its slot is nulled, so later frames skip it. The whole ends once
 * no slot holds an unfinished animation; for an empty array, that is the first update.
 */
package plib.PWiyunToolCase;

public class Anime_Spwan extends Anime {

	Anime[] animes;// 存放在队列
	boolean ended;

	public Anime_Spwan(Anime... animes) {
		this.animes = animes;
		ended = false;
		for (Anime anime : animes) {
			super.addChild(anime);
		}
	}

	@Override
	public void onUpdate(float delta) {
		if (ended == false) {
			int size = animes.length;
			for (int i = 0; i < size; i++) {
				Anime anime = animes[i];
				if (anime != null) {
					anime.onUpdate(delta);
					if (anime.isAnimationEnded()) {
						anime.dispose();
						animes[i] = null;// 从队列清除
					}
				}
			}
			if (hasAnimePlaying() == false) {
				ended = true;
			}
		}
	}

	public boolean hasAnimePlaying() {
		boolean b = false;
		for (Anime anime : animes) {
			if (anime != null) {
				if (anime.isAnimationEnded() == false) {
					b = true;
				}
			}
		}
		return b;
	}

	@Override
	public boolean isAnimationEnded() {
		return ended;
	}

	@Override
	public void dispose() {
	}

}
