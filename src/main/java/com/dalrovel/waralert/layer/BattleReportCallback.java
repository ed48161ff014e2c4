/*
 * Callback for the battle-report dialog: it calls AppBase.popScene2, and refreshes background
 * items only when the attack was not on a monster.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class BattleReportCallback implements Callback {
	final SkipBattleReportRunnable parent;
	BattleReportCallback(SkipBattleReportRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		if(!parent.layer.atkMonster) {
			AppBase.getCurrentScene().getBackgroundLayer().refreshItems();
		}
	}
}
