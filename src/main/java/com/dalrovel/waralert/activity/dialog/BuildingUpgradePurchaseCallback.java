package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.BuildingLevel;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.common.util.DialogHelper;

//建筑加速购买回调
final class BuildingUpgradePurchaseCallback extends JsonResponseHandler {
	final BuildingUpgradeActivity activity;
	public int index;

	public BuildingUpgradePurchaseCallback(BuildingUpgradeActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void procFail() {
		DialogHelper.show(R.string.err_data, activity);
		activity.hideLoading();
	}

	@Override
	public void procSucc() {
		switch(index) {
		case 0:
			AppBase.player.gold -= ((BuildingLevel)activity.upgradeInfo.items.get(0)).getGoldCost();
			((BuildingLevel)activity.upgradeInfo.items.get(0)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(0)).requiredCount;
			break;
		case 1:
			AppBase.player.gold -= ((BuildingLevel)activity.upgradeInfo.items.get(1)).getGoldCost();
			((BuildingLevel)activity.upgradeInfo.items.get(1)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(1)).requiredCount;
			break;
		case 2:
			AppBase.player.gold -= ((BuildingLevel)activity.upgradeInfo.items.get(2)).getGoldCost();
			((BuildingLevel)activity.upgradeInfo.items.get(2)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(2)).requiredCount;
			break;
		case 3:
			AppBase.player.gold -= activity.allCost;
			((BuildingLevel)activity.upgradeInfo.items.get(0)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(0)).requiredCount;
			((BuildingLevel)activity.upgradeInfo.items.get(1)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(1)).requiredCount;
			((BuildingLevel)activity.upgradeInfo.items.get(2)).ownedCount = ((BuildingLevel)activity.upgradeInfo.items.get(2)).requiredCount;
			break;
		}
		activity.hideLoading();
		AppBase.troopsB = null;
		activity.refreshView();
	}
}
