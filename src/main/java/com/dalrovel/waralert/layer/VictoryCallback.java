/*
 * Callback for the legend victory dialog from SkipLegendResultRunnable; its call only invokes
 * AppBase.popScene2.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class VictoryCallback implements Callback {
	final SkipLegendResultRunnable parent;
	VictoryCallback(SkipLegendResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}
