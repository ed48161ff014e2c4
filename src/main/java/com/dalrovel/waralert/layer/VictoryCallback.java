package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class VictoryCallback implements Callback {
	final PvpBackgroundLayerClosure3 parent;
	VictoryCallback(PvpBackgroundLayerClosure3 parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}
