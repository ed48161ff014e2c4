/*
 * Callback given to the right-side legend victory dialog: it pops the scene and then rechecks
 * mission progress, without touching background items.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class RightLegendCallback implements Callback {
	final ShowRightResultRunnable parent;
	RightLegendCallback(ShowRightResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		AppBase.getCurrentScene().checkMissionProgressStatus();
	}
}
