package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class DuelLoseCallback implements Callback {
	final PvpBackgroundLayerClosure4 parent;
	DuelLoseCallback(PvpBackgroundLayerClosure4 parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}
