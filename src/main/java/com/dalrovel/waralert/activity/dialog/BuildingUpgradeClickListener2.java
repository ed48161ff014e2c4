package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.BuildingLevel;

/** 升级建筑按钮 */
final class BuildingUpgradeClickListener2 extends ClickAdapter {
	final BuildingUpgradeActivity activity;

	BuildingUpgradeClickListener2(BuildingUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(View clickedView) {
		int id = clickedView.getId();
		if (id == R.id.building_speed_up_btn) {
			if (((BuildingLevel)activity.upgradeInfo.items.get(0)).getGoldCost() > AppBase.player.gold) {
				activity.showGoldShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(((BuildingLevel)activity.upgradeInfo.items.get(0)).propId, ((BuildingLevel)activity.upgradeInfo.items.get(0)).requiredCount - ((BuildingLevel) activity.upgradeInfo.items.get(0)).ownedCount, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 0));
			}
		} else if (id == R.id.building_speed_up_btn1) {
			if (((BuildingLevel)activity.upgradeInfo.items.get(1)).getGoldCost() > AppBase.player.gold) {
				activity.showGoldShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(((BuildingLevel)activity.upgradeInfo.items.get(1)).propId, ((BuildingLevel)activity.upgradeInfo.items.get(1)).requiredCount - ((BuildingLevel)activity.upgradeInfo.items.get(1)).ownedCount, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 1));
			}
		} else if (id == R.id.building_speed_up_btn2) {
			if (((BuildingLevel)activity.upgradeInfo.items.get(2)).getGoldCost() > AppBase.player.gold) {
				activity.showGoldShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(((BuildingLevel)activity.upgradeInfo.items.get(2)).propId, ((BuildingLevel)activity.upgradeInfo.items.get(2)).requiredCount - ((BuildingLevel) activity.upgradeInfo.items.get(2)).ownedCount, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 2));
			}
		} else if (id == R.id.building_speed_up_btn3) {
			if (activity.allCost > AppBase.player.gold) {
				activity.showGoldShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(activity.allPropId, activity.allPropCount, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 3));
			}
		} else if (id == R.id.switch_speedup_btn) {
			BuildingUpgradeActivity.switchSpeedUp(activity);
		}
	}

}
