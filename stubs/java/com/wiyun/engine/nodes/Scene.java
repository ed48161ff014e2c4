// Stands in for WiEngine's com.wiyun.engine.nodes.Scene (native engine, not rebuilt): a node the size of the window.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {

	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	// the engine's constructor around an existing native pointer; here the same as Scene()
	protected Scene(int pointer) {
		this();
	}

	protected boolean onBackButton() {
		return false;
	}
}
