package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class ResultCallback implements Callback {
	final PvpBackgroundLayerClosure3 parent;
	ResultCallback(PvpBackgroundLayerClosure3 parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}
