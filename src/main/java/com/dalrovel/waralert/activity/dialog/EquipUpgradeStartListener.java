/*
 * Asks the server to raise the upgrade success rate of the equipment in AppBase.troopList, using
 * its recommended prop id and rateCount. Loading stays shown until DockEquipUpgradeDataHandler
 * handles the reply.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.Callback;

final class EquipUpgradeStartListener implements Callback {
	final DockEquipUpgradeActivity activity;

	EquipUpgradeStartListener(DockEquipUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.showLoading();
		GameApi.getInstance().upgradeEqpUpRate(AppBase.troopList.eqpId, AppBase.troopList.recommProps.id, 
				AppBase.troopList.rateCount, new DockEquipUpgradeDataHandler(this, activity));
	}
}
