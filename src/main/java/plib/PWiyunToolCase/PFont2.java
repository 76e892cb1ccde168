/*
 * Bitmap font with all glyphs in one texture row, indexed by their position in the mapping string;
 * the last mapped character is half width. getCharrecterTextrue records each character's advance
 * width, which a caller then reads back through getLastCharecterWidth.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class PFont2 {

	Texture2D tex;// 字体纹理

	String mapping;// 字表映射,字表中的字字与它的在图片里的排序有关

	int charecterWdith, charecterHight;// 一个全宽的字符占纹理的长宽
	
	int lastCharWidth;//最后一次显示出的字宽
	char lastChar;

	public PFont2(Texture2D tex, String mapping, int charecterWdith,
			int charecterHight) {
		this.tex = tex;
		this.mapping = mapping;
		this.charecterWdith = charecterWdith;
		this.charecterHight = charecterHight;
	}

	/**获取单个字符的纹理，这个方法会更新lastCharWidth，表示最后一次显示出的字宽*/
	public Sprite getCharrecterTextrue(char c) {
		int index = this.mapping.indexOf(c);
		lastChar = c;
		// The width is recorded before the unmapped check, so an unsupported character still
		// reports full width and the caller's cursor moves past it.
		if(index == (this.mapping.length() - 1)){//如果当前字符是最后一个，则为半宽的
			lastCharWidth = getHalfCharecterWidth();
		}else{
			lastCharWidth = getFullCharecterWidth();
		}
		
		if (index == -1) {
			return null;
		}

		// 所有字符排在同一行
		int x = index ;
		int y = 0;//纵坐标等于0

		return Sprite.make(this.tex, WYRect.make(
				this.charecterWdith * x, this.charecterHight * y,
				this.charecterWdith, this.charecterHight));
	}
	
	/**上一个显示的字宽*/
	public int getLastCharecterWidth() {
		return lastCharWidth;
	}
	
	/**
	 * 全宽，汉字或日文等占一个字号宽度的字。
	 * 半宽：用于半角西文字母，占一个字半宽的字*/
	public int getFullCharecterWidth(){
		return charecterWdith;
	}

	/**半宽字符的宽度：纹理宽度除以全宽的余数，无余数时按全宽计*/
	public int getHalfCharecterWidth(){
		// A texture 210 wide with 20-wide cells leaves a remainder of 10, so the half width is 10.
		int ret = (int)(this.tex.getWidth() % charecterWdith);
		if(ret == 0){
			ret = getFullCharecterWidth();
		}
		return ret;
	}
	
	/**获取一个字符串在本字体下的长度*/
	public int getStringLength(String str){
		int halfCount = 0;
		for(char c : str.toCharArray()){
			int index = this.mapping.indexOf(c);
			if(index == (this.mapping.length() - 1)){//如果当前字符是最后一个，则为半宽的
				halfCount ++;
			}
		}
		
		// Unmapped characters count as full width. With widths 20 and 10, a two-character string
		// whose second character is the last mapped one measures 1 * 20 + 1 * 10 = 30.
		return (str.length() - halfCount) * getFullCharecterWidth()
				+
				halfCount * getHalfCharecterWidth();
	}

	public int getCharecterHeight() {
		return charecterHight;
	}

}
