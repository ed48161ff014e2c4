/*
 * Applies a successful speed-up purchase to local state. It subtracts the gold spent from the
 * cached coin count, marks the bought requirement or requirements as fully met, and redraws the
 * costs. The index chosen by BuildingUpgradeClickListener2 picks which level was bought.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.BuildingLevel;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.common.util.DialogHelper;

//建筑加速购买回调
final class BuildingUpgradePurchaseCallback extends JsonResponseHandler {
	final BuildingUpgradeActivity activity;
	/**
	 * 0, 1 and 2 name a single level; 3 means all three were bought together.
	 */
	public int index;

	public BuildingUpgradePurchaseCallback(BuildingUpgradeActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void procFail() {
		DialogHelper.showMessage(R.string.err_data, activity);
		activity.hideLoading();
	}

	@Override
	public void procSucc() {
		switch(index) {
		// The cost is read before current is raised, so for example a cost of 50 with 300 coins
		// leaves 250.
		case 0:
			AppBase.pushInfo.coinCount -= ((BuildingLevel)activity.building.levels.get(0)).getGoldCost();
			((BuildingLevel)activity.building.levels.get(0)).current = ((BuildingLevel)activity.building.levels.get(0)).required;
			break;
		case 1:
			AppBase.pushInfo.coinCount -= ((BuildingLevel)activity.building.levels.get(1)).getGoldCost();
			((BuildingLevel)activity.building.levels.get(1)).current = ((BuildingLevel)activity.building.levels.get(1)).required;
			break;
		case 2:
			AppBase.pushInfo.coinCount -= ((BuildingLevel)activity.building.levels.get(2)).getGoldCost();
			((BuildingLevel)activity.building.levels.get(2)).current = ((BuildingLevel)activity.building.levels.get(2)).required;
			break;
		case 3:
			// The combined purchase charges totalCost once and then fills levels 0, 1 and 2.
			AppBase.pushInfo.coinCount -= activity.totalCost;
			((BuildingLevel)activity.building.levels.get(0)).current = ((BuildingLevel)activity.building.levels.get(0)).required;
			((BuildingLevel)activity.building.levels.get(1)).current = ((BuildingLevel)activity.building.levels.get(1)).required;
			((BuildingLevel)activity.building.levels.get(2)).current = ((BuildingLevel)activity.building.levels.get(2)).required;
			break;
		}
		// These final steps run for every index, including one outside 0 to 3, which changes no
		// coins or levels.
		activity.hideLoading();
		// AppBase.troopsB is dropped after every successful purchase.
		AppBase.troopsB = null;
		activity.updateCosts();
	}
}
