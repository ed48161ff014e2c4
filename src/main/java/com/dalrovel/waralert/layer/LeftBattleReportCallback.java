/*
 * Callback given to the left-side battle report view: it pops the scene, rechecks mission progress
 * on the current scene, and refreshes background items unless a monster was attacked.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class LeftBattleReportCallback implements Callback {
	final ShowLeftResultRunnable parent;
	LeftBattleReportCallback(ShowLeftResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		AppBase.getCurrentScene().checkMissionProgressStatus();
		// parent.parent.parent.layer holds the attack flags shared with the result runnables.
		if(!parent.parent.parent.layer.atkMonster){
			AppBase.getCurrentScene().getBackgroundLayer().refreshItems();
		}
	}
}
