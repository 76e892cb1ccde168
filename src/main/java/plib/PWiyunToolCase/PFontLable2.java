/*
 * Node that shows a string in a PFont2. Each setText rebuilds the glyph sprites; each sprite is
 * anchored at its left edge and vertical middle and advanced by the width the font recorded for
 * its character.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/**字体贴图Node*/
public class PFontLable2 extends Node{
	
	String text;
	PFont2 pFont ;
	
	public PFontLable2(PFont2 pFont , String text){
		this.pFont = pFont;
		setText(text);
	}
	
	public void setText(String text){
		this.text = text;
		updateSubNode();
	}
	
	public PFont2 getFont(){
		return pFont;
	}
	
	public String getText(){
		return text;
	}
	
	public void updateSubNode(){
		removeAllChildren(true);//清除现有支节点
		
		if(this.pFont != null){	
			int hotX,hotY;
			// Starts half the measured string width left of the origin; for a width of 30, glyphs
			// begin at -15 and the text ends at 15.
			hotX = 0 - (pFont.getStringLength(text) / 2);//是字符长度不是文本行长度（半角占一个位置，全角占两个位置
			hotY = 0;
			
			for(char c : this.text.toCharArray()){
				Sprite sprite = pFont.getCharrecterTextrue(c);
				if(sprite == null){
					System.out.println("【PFont不支持的字符】"+c);
				}else{					
					sprite.setPosition(hotX, hotY);
					sprite.setAnchor(0,0.5f);
					super.addChild(sprite);
				}
				
				hotX+=pFont.getLastCharecterWidth();
			}
		}
		
	}
}
