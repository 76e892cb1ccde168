/*
 * Node that swallows touches landing inside its own bounds. Each touch handler converts the screen
 * point to GL coordinates and then to node coordinates. A point within 0..width and 0..height,
 * edges included, returns true; anything else goes to Node's own handling.
 */
package plib.PWiyunToolCase;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.RenderTexture;
import com.wiyun.engine.opengl.Primitives;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class PTouchInterceptor extends Node {

	public PTouchInterceptor() {
		setTouchEnabled(true);
	}

	/**
	 * Rebuilds the children from the node's current size, so call it after the size is set.
	 * Passing true adds a grey texture with alpha 125 of 255 that fills the bounds.
	 */
	public void debug_setShowRect(boolean b) {
		removeAllChildren(true);
		if (b) {
			RenderTexture rt = RenderTexture.make((int) (this.getWidth()),
					(int) (this.getHeight()));
			rt.beginRender();
			Primitives.drawSolidRect(WYRect.make(0, 0,
					rt.getWidth(), rt.getHeight()), WYColor4B.make(125, 125, 125, 125));
			rt.endRender();
			addChild(rt);
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// 因为继承的Node 是 一个相对对象，并不是原点在屏幕中间的OpentGL坐标系。
		// 所以wiyun引擎给过来的 event 触屏事件主是是整个屏幕大小的屏幕坐标系
		// 这里要进行坐标系转化
		// 【获取GL坐标】
		// 1. 用Director 将屏幕坐标 转为 OpenGL坐标
		// 2.用本Node 将OpenGL坐标 转为 本Node坐标系坐标

		WYPoint loc = Director.getInstance().convertToGL(event.getX(),event.getY());
        loc = this.convertToNodeSpace(loc.x, loc.y);
        
        //判断是否触摸到自身范围(本坐标系中则是在【0，宽】，【0，长】的区域)
        if (loc.x < 0 || loc.x > getWidth() || loc.y < 0 || loc.y > getHeight()){
        	//不在范围内，交给父类处理
        	return super.wyTouchesBegan(event);
        }else{
        	//只返回true，为true则不再继续冒泡
        	return true;
        }
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint loc = Director.getInstance().convertToGL(event.getX(),event.getY());
        loc = this.convertToNodeSpace(loc.x, loc.y);
        
        // Uses the same bounds test as the touch start, so once a drag leaves the area this node
        // stops consuming it.
        if (loc.x < 0 || loc.x > getWidth() || loc.y < 0 || loc.y > getHeight()){
        	return super.wyTouchesMoved(event);
        }else{
        	//只返回true，为true则不再继续冒泡
        	return true;
        }
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		WYPoint loc = Director.getInstance().convertToGL(event.getX(),event.getY());
        loc = this.convertToNodeSpace(loc.x, loc.y);
        
        // A release outside the bounds is passed on even when the touch began inside.
        if (loc.x < 0 || loc.x > getWidth() || loc.y < 0 || loc.y > getHeight()){
        	return super.wyTouchesEnded(event);
        }else{
        	//只返回true，为true则不再继续冒泡
        	return true;
        }
	}

}
