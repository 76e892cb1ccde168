/*
 * Bitmap font over a grid texture. A character's position in the mapping string, read left to
 * right and then row by row, selects a fixed-size cell, which is returned as a new sprite.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class PFont {

	Texture2D tex;// 字体纹理

	String mapping;// 字表映射,字表中的字字与它的在图片里的排序有关

	int charecterWdith, charecterHight;// 一个字符占纹理的长宽

	public PFont(Texture2D tex, String mapping, int charecterWdith,
			int charecterHight) {
		this.tex = tex;
		this.mapping = mapping;
		this.charecterWdith = charecterWdith;
		this.charecterHight = charecterHight;
	}

	public Sprite getCharrecterTextrue(char c) {
		int index = this.mapping.indexOf(c);
		if (index == -1) {
			return null;
		}

		// With a texture 100 wide and cells 20 wide there are 5 per row, so index 7 gives column
		// 2, row 1 and the rect (40, 20, 20, 20).
		int countPerLine = (int) (this.tex.getWidth() / this.charecterWdith);// 每行字符数
		int x = index % countPerLine;
		int y = index / countPerLine;

		return Sprite.make(this.tex, WYRect.make(
				this.charecterWdith * x, this.charecterHight * y,
				this.charecterWdith, this.charecterHight));
	}

	public int getCharecterWidth() {
		return charecterWdith;
	}

	public int getCharecterHeight() {
		return charecterHight;
	}

}
