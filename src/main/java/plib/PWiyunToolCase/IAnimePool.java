/*
 * A collection that AnimePlayer instances are added to and removed from.
 */
package plib.PWiyunToolCase;

public interface IAnimePool {
	void addAnimePlayer(AnimePlayer anime);
	void removeAnimePlayer(AnimePlayer anime);
}
