/*
 * Callback given to the attack win view: it pops the scene, rechecks mission progress on the
 * current scene, then updates background items.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

class RightAttackCallback implements Callback {
	final ShowRightResultRunnable parent;
	RightAttackCallback(ShowRightResultRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		AppBase.getCurrentScene().checkMissionProgressStatus();
		// A monster attack removes only the item carried in atkResult.winResult; any other attack
		// refreshes every background item.
		if(parent.parent.parent.layer.atkMonster) {
			AppBase.getCurrentScene().getBackgroundLayer().removeItem(parent.parent.parent.layer.atkResult.winResult.item);
		} else {
			AppBase.getCurrentScene().getBackgroundLayer().refreshItems();
		}
	}
}
