package com.dalrovel.waralert.scene;

import com.wiyun.engine.nodes.Scene;

/**
 * 游戏场景的基类.
 */
public abstract class BaseScene extends Scene {

	public BaseScene() {
		super();
	}

	protected BaseScene(int pointer) {
		super(pointer);
	}

	public abstract void refreshData();

	public abstract void runSceneAction(int mask);
}
