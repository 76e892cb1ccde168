/*
 * Draws a number's decimal digits as a row of images loaded from dir/<digit>.png, centred on the
 * node's origin with spacing pixels between digits. setNumber splits the number, loads one texture
 * per digit and calls onPaint. onPaint rebuilds the child sprites and records the drawn left and
 * right edges.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import plib.PJavaToolCase.PPoint2D;

/**用于绘制数字的Node*/
public class PNumberDrawer extends Node {

	//字符串前面的assets只是指示res/下的位置  
	//考虑到掉用场景各有不同，所以这个变量需要公开
	public String dir = "assets/GameObject/NumberDrawer";//数字图片所在文件夹
	
	Texture2D[] img;//存放要画的数字图片，从左到右
	public int spacing;//数字与数字的间隙
	/**
	 * The value -1 marks that nothing has been drawn yet, so the first setNumber with any other
	 * value draws.
	 */
	private int _number = -1;//存放要画的数字
	
	int lastDrawMinX;
	int lastDrawMaxX;
	
	/**
	 * Does not redraw: the new spacing shows on the next onPaint, and setNumber with the current
	 * value does not repaint.
	 */
	public void setSpacing(int spacing){
		this.spacing = spacing;
	}
	
	public PNumberDrawer(String path,int num){
		// Set before setNumber, which reads dir to build the image paths.
		this.dir = path;
		setNumber(num);
	}
	
	private String getDigitalImagePath(int digital){//获取数字图片路径
		return dir + "/" + digital + ".png";
	}
	
	public void setNumber(int number){
		if(number != _number){//输入数字与现数字不同，才进行处理
			_number = number;
			
			//求这个数有多少位
			int[] digital = new int[(number+"").length()];
			int temp = number;
			// For 305 this fills [3, 0, 5], so the images load as 3.png, 0.png and 5.png.
			for(int i = 0;i < digital.length;i++){//最低位在数组最后一位
				digital[digital.length - i -1] = temp % 10;
				temp = temp / 10;
			}
			//装载数字图片，
			img = new Texture2D[digital.length];
			for(int i = 0;i < img.length; i++){
				img[i] = Texture2D.makePNG(getDigitalImagePath(digital[i]));
			}
			
			onPaint();
		}

	}
	
	public int getNumber(){
		return _number;
	}
	
	//返回的横坐标值需要根据Anchor选择
	//如致AnchorPoint = (0.5f,0.5f),即为中间对齐，则需要减掉设置数字宽度的一半
	private int caculateStartHotX(){//计算起始横坐标
		
		// Uses the first digit's width for every digit. For three digits 20 wide with spacing 4,
		// half the row is (60 + 8) / 2 = 34, so the first centre is -34 + 10 = -24, the centres
		// are -24, 0 and 24, and the recorded edges are -34 and 34.
		float digitalWidth = (img.length * img[0].getWidth() + (img.length-1) * spacing) / 2.0f;
		int startX = (int) (0 - digitalWidth +img[0].getWidth() / 2.0f);
				
		return startX;
	}
	
	public void onPaint(){
		if(img.length != 0){
			removeAllChildren(true);//清除上一次画的数字
			int hotX = caculateStartHotX();
			setLastDrawMinX(hotX);
			
			PPoint2D hot = new PPoint2D(hotX,0);
			
			for(int i = 0; i < img.length; i++){
				if(img[i] != null){
					Sprite sp = Sprite.make(img[i]);
					sp.setPosition(hot.x, hot.y);
					super.addChild(sp);
					hot.x += img[i].getWidth() + spacing;
				}
			}
			
			// hot.x is one step, width and spacing, past the last digit's centre; less the spacing,
			// setLastDrawMaxX's half width brings it to that digit's right edge.
			setLastDrawMaxX((int)(hot.x - spacing));
		}

	}
	
	protected void setLastDrawMinX(int hotX){
		if(img != null && img.length != 0){
			lastDrawMinX = (int) (hotX - img[0].getWidth() / 2.0f);
		}else{
			lastDrawMinX = hotX;
		}
	}
	
	/** 用于返回上一次绘制时，数字图片最小横坐标*/
	public int getLastDrawMinX(){
		return lastDrawMinX;
	}
	
	protected void setLastDrawMaxX(int hotX){
		if(img != null && img.length != 0){
			lastDrawMaxX = (int) (hotX - img[img.length - 1].getWidth() / 2.0f);
		}else{
			lastDrawMaxX = hotX;
		}
	}
	
	/** 用于返回上一次绘制时，数字图片最大横坐标*/
	public int getLastDrawMaxX(){
		return lastDrawMaxX;
	}
}
