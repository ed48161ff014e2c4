/*
 * Callback for the lost legend-result dialog from SkipLegendResultRunnable; its call only invokes
 * AppBase.popScene2.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class ResultCallback implements Callback {
	final SkipLegendResultRunnable parent;
	ResultCallback(SkipLegendResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
	}
}
