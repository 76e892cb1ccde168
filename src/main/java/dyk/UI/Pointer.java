/*
 * A menu marker: a sprite that bobs up and down forever, plus a particle that spawns every
 * TIME_INTERVAL seconds and grows while fading. Each particle is wrapped in an AnimePlayer, kept
 * in animePlayers and added as a child. onUpdate advances every player each frame and removes
 * those that report disabled.
 */
package dyk.UI;

import ObvoTo.THNode;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_Action;

public class Pointer extends THNode{
	ArrayList<AnimePlayer> animePlayers = new ArrayList<AnimePlayer>();
	float time = 0;
	float TIME_INTERVAL = 0.8f;
	public Pointer() {
		Sprite sprite_latest = Sprite.make(Texture2D.makePNG("ui/chooselevel/sprite_start1.png"));
		// Moves over 0.5 s; the reversed copy plays it back, and RepeatForever loops the pair.
		IntervalAction action1 = MoveTo.make(0.5f, 0, 50, 0, 30);
		IntervalAction action2 = action1.reverse();
		IntervalAction seq = Sequence.make(action1, action2);
		Action repeat = RepeatForever.make(seq);
		sprite_latest.runAction(repeat);
		
		// Z order 2 keeps the marker above the particles, which are added at 1.
		super.addChild(sprite_latest, 2);
	}
	
	@Override
	public void onUpdate() {
		// delta comes from the superclass as the frame time.
		time += delta;
		if(time>= TIME_INTERVAL){
			// Keeps the remainder, e.g. 0.85 becomes 0.05, and adds at most one particle per frame
			// even after a long frame.
			time %= TIME_INTERVAL;
			onAddAnime();
		}
		// Iterates a copy because removeAnimePlayer changes animePlayers during the loop.
		ArrayList<AnimePlayer> copy = (ArrayList<AnimePlayer>) animePlayers.clone();
		for(AnimePlayer player:copy){
			player.onUpdate(delta);
			if(player.isDisabled()){
				removeAnimePlayer(player);
			}
		}
	}

	private void onAddAnime() {
		Sprite praticle = Sprite.make(Texture2D.makePNG("ui/chooselevel/particle_menu_1.png"));
		// Scales 0.5 to 2 over 2 s while FadeOut runs in parallel for the same 2 s.
		FiniteTimeAction action1 = ScaleTo.make(2, 0.5f, 2);
		FiniteTimeAction action2 = FadeOut.make(2);
		Spawn spawn = Spawn.make(action1, action2);
		praticle.runAction(spawn);
		AnimePlayer anime = new AnimePlayer(new Anime_Action(praticle));
		addAnimePlayer(anime);
	}

	public void addAnimePlayer(AnimePlayer animePlayer){
		animePlayers.add(animePlayer);
		super.addChild(animePlayer,1);
	}
	
	/**
	 * Removes the player from both the list and the node tree so it is no longer updated or drawn.
	 */
	public void removeAnimePlayer(AnimePlayer animePlayer){
		animePlayers.remove(animePlayer);
		super.removeChild(animePlayer, true);
	}
}
