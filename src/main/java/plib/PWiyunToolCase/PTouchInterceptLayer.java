/*
 * Scrollable layer covered by a PTouchInterceptor of the same size, anchored at its corner, with
 * the debug rectangle shown.
 */
package plib.PWiyunToolCase;

import com.wiyun.engine.nodes.ScrollableLayer;

public class PTouchInterceptLayer extends ScrollableLayer {

	public PTouchInterceptLayer(){
		PTouchInterceptor ti = new PTouchInterceptor();
		ti.setContentSize(getWidth(), getHeight());
		ti.setAnchor(0.0f, 0.0f);
		
		ti.debug_setShowRect(true);
		super.addChild(ti);
	}
	
}
