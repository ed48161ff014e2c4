/*
 * Checks that the player can pay for the planned equipment upgrade before asking for confirmation.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

//检查花费回调
final class EquipUpgradeCostListener implements Callback {
	final DockEquipUpgradeActivity activity;

	EquipUpgradeCostListener(DockEquipUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		// The cost is the price per level times the levels gained, so a price of 20 from level 3
		// to 5 needs 40 coins; exactly enough passes.
		if (AppBase.pushInfo.coinCount < AppBase.troopList.needProps.priceCount * (AppBase.troopList.newLevel - AppBase.troopList.oldLevel))//金币不足
			activity.showCoinShortage();
		else
			DockEquipUpgradeActivity.showUpgradeConfirm(activity);
	}
}
