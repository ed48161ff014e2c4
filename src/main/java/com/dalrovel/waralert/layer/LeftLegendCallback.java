/*
 * Callback given to the left-side legend result view: it pops the scene and then rechecks mission
 * progress, without touching background items.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class LeftLegendCallback implements Callback {
	final ShowLeftResultRunnable parent;
	LeftLegendCallback(ShowLeftResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		AppBase.getCurrentScene().checkMissionProgressStatus();
	}
}
