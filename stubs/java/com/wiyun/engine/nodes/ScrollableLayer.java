// Stands in for WiEngine's com.wiyun.engine.nodes.ScrollableLayer (native engine, not rebuilt): no scrolling,
// scrollable children are plain children.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ScrollableLayer extends ColorLayer {

	public boolean mHorizontal;

	protected ScrollableLayer() {
		super(new WYColor4B(0, 0, 0, 0));
	}

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void setHorizontal(boolean horizontal) {
		mHorizontal = horizontal;
	}

	public void addScrollableChild(Node child) {
		addChild(child);
	}
}
