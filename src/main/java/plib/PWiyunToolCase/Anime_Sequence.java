/*
 * Plays animations one after another. An update that finds no current animation, or finds the
 * current one ended, disposes it, attaches the next one and updates it in the same frame. Each
 * child joins the node tree only when its turn starts.
 */
package plib.PWiyunToolCase;

public class Anime_Sequence extends Anime{
	
	Anime currentAnime ;
	
	int currentIndex = 0;
	
	Anime[] animes ;
	
	boolean ended;
	
	public Anime_Sequence(Anime...animes){
		this.animes = animes;
		// Starts at -1 so the first playNext lands on index 0; an empty array ends on the first
		// update.
		currentIndex = -1 ;
		ended = false;
	}

	@Override
	public void onUpdate(float delta) {
		if(ended == false){
			if (currentAnime == null || currentAnime.isAnimationEnded()) {
				disposeCurrentAnime();
				if(hasNext()){
					playNext();//to next
				}else{//last finished
					ended = true;
				}
			}
			if (currentAnime != null) {
				currentAnime.onUpdate(delta);
			}
		}
	}
	
	public boolean hasNext(){
		return (currentIndex + 1) < animes.length;
	}
	
	public void playNext(){
		currentIndex ++ ;
		currentAnime = animes[currentIndex];
		super.addChild(currentAnime);
	}
	
	public void disposeCurrentAnime(){
		if(currentAnime != null){			
			currentAnime.dispose();
		}
	}
	
	@Override
	public boolean isAnimationEnded() {
		return this.ended;
	}

	@Override
	public void dispose() {
	}

}
