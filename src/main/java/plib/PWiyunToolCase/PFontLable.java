/*
 * Node that shows a string in a PFont. Each setText discards the glyph sprites and lays them out
 * again, centred on the node's origin, one character width apart.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/**字体贴图Node*/
public class PFontLable extends Node{
	
	String text;
	PFont pFont ;
	
	public PFontLable(PFont pFont , String text){
		this.pFont = pFont;
		setText(text);
	}
	
	public void setText(String text){
		this.text = text;
		updateSubNode();
	}
	
	public PFont getFont(){
		return pFont;
	}
	
	public String getText(){
		return text;
	}
	
	public void updateSubNode(){
		removeAllChildren(true);//清除现有支节点
		
		if(this.pFont != null){	
			int hotX,hotY;
			// For five characters of width 10, start at -25 + 5 = -20, so glyph centres run from
			// -20 to 20.
			hotX = (int)(-((text.length()/2.0) * pFont.getCharecterWidth()) + pFont.getCharecterWidth() * 0.5);
			hotY = 0;
			
			for(char c : this.text.toCharArray()){
				Sprite sprite = pFont.getCharrecterTextrue(c);
				// An unsupported character is reported and skipped, but the cursor still advances,
				// which leaves a gap one character wide.
				if(sprite == null){
					System.out.println("【PFont不支持的字符】"+c);
				}else{					
					sprite.setPosition(hotX, hotY);
					super.addChild(sprite);
				}
				
				hotX+=pFont.getCharecterWidth();
			}
		}
		
	}
}
