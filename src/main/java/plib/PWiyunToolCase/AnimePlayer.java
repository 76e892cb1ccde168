/*
 * Wraps one Anime as a child node and advances it on each onUpdate until it reports completion. It
 * then releases, disposes and detaches the animation, and marks itself disabled so later updates
 * do nothing. Finally it notifies every onEnd listener in the order they were added.
 */
package plib.PWiyunToolCase;

import ObvoTo.PNode;

import java.util.ArrayList;

/**动画播放器
 * 管理并播放一个动画
 * 判断动画是否播放完毕，并回收内存
 * */
public class AnimePlayer extends PNode implements IDisable{
	
	ArrayList<IL_AnimePlayer_onEnd> l_onEnd = new ArrayList<IL_AnimePlayer_onEnd>();
	Anime anime;
	boolean isEnd;
	
	public AnimePlayer(Anime anime){
		this.anime = anime;
		super.addChild(anime);
	}
	
	public void onUpdate(float delta){
		if(isDisabled() == false){
			anime.onUpdate(delta);
			if(anime.isAnimationEnded()){
				anime.autoRelease(true);
				anime.dispose();
				removeChild(anime,true);
				// Set before publishing, so a listener already sees isDisabled() return true.
				isEnd = true;
				
				publishEvent_onEnd();
			}
		}
	}

	@Override
	public boolean isDisabled() {
		return isEnd;
	}
	
	public void addListner_onEnd(IL_AnimePlayer_onEnd listner){
		this.l_onEnd.add(listner);
	}
	public void removeListener_onEnd(IL_AnimePlayer_onEnd listener){
		l_onEnd.remove(listener);
	}
	public void removeAllListener_onEnd(){
		l_onEnd.clear();
	}
	
	public void publishEvent_onEnd(){
		for(IL_AnimePlayer_onEnd listener : this.l_onEnd){
			listener.onEnd();
		}
	}
}
