/*
 * Runs when the attack-win dialog from SkipAttackWinRunnable calls back: it calls
 * AppBase.popScene2, may mark a mission ready, and rechecks mission progress on the current scene.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.view.Callback;

class AttackWinCallback implements Callback {
	final SkipAttackWinRunnable parent;
	AttackWinCallback(SkipAttackWinRunnable parent) {this.parent = parent;}
	
	@Override
	public void call() {
		AppBase.popScene2();
		// A mission is marked ready only in the early game and only when levelCounter is exactly
		// 10.
		if(AppBase.isEarlyGame() && AppBase.levelCounter == 10) {
			MissionCacheManager.markMissionReady(AppBase.levelCounter);
		}
		AppBase.getCurrentScene().checkMissionProgressStatus();
		// After a monster attack, only the item from winResult is removed from the background
		// layer; otherwise the layer's items are refreshed.
		if(parent.layer.atkMonster) {
			AppBase.getCurrentScene().getBackgroundLayer().removeItem(parent.layer.atkResult.winResult.item);
		} else {
			AppBase.getCurrentScene().getBackgroundLayer().refreshItems();
		}
	}
}
