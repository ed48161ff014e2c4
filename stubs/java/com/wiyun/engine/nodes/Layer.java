// Stands in for WiEngine's com.wiyun.engine.nodes.Layer (native engine, not rebuilt): a node the size of the window.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}
}
