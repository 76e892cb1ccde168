/*
 * AnimePlayer answers true here once its animation has ended.
 */
package plib.PWiyunToolCase;

/**这个接口用于判断一个游戏对象 是否处于无效状态*/
public interface IDisable {
	boolean isDisabled();
}
