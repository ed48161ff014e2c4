/*
 * Routes the buttons of the building upgrade screen. The first three buttons each buy, with gold,
 * the missing amount of one upgrade requirement (levels 0 to 2). The fourth buys all three at once
 * for totalCost, and the switch button asks for the upgrade itself. Each purchase first checks the
 * cached coin count, then shows loading. It passes its button index to
 * BuildingUpgradePurchaseCallback, so the reply updates the matching level.
 */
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
			// When the level's gold cost exceeds the coins held, a shortage notice replaces the
			// request; an exact match is allowed.
			if (((BuildingLevel)activity.building.levels.get(0)).getGoldCost() > AppBase.pushInfo.coinCount) {
				activity.showCoinShortage();
			} else {
				activity.showLoading();
				// The amount bought is required minus current, so a level needing 10 with 4 held
				// buys 6.
				GameApi.getInstance().buyProp(((BuildingLevel)activity.building.levels.get(0)).id, ((BuildingLevel)activity.building.levels.get(0)).required - ((BuildingLevel) activity.building.levels.get(0)).current, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 0));
			}
		} else if (id == R.id.building_speed_up_btn1) {
			if (((BuildingLevel)activity.building.levels.get(1)).getGoldCost() > AppBase.pushInfo.coinCount) {
				activity.showCoinShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(((BuildingLevel)activity.building.levels.get(1)).id, ((BuildingLevel)activity.building.levels.get(1)).required - ((BuildingLevel)activity.building.levels.get(1)).current, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 1));
			}
		} else if (id == R.id.building_speed_up_btn2) {
			if (((BuildingLevel)activity.building.levels.get(2)).getGoldCost() > AppBase.pushInfo.coinCount) {
				activity.showCoinShortage();
			} else {
				activity.showLoading();
				GameApi.getInstance().buyProp(((BuildingLevel)activity.building.levels.get(2)).id, ((BuildingLevel)activity.building.levels.get(2)).required - ((BuildingLevel) activity.building.levels.get(2)).current, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 2));
			}
		} else if (id == R.id.building_speed_up_btn3) {
			// The combined button checks totalCost instead of a single level's cost. It sends the
			// activity's costText and changedText as the purchase list.
			if (activity.totalCost > AppBase.pushInfo.coinCount) {
				activity.showCoinShortage();
			} else {
				activity.showLoading();
				// Index 3 tells the callback to fill all three levels at once.
				GameApi.getInstance().buyPropList(activity.costText, activity.changedText, new com.dalrovel.waralert.activity.dialog.BuildingUpgradePurchaseCallback(activity, 3));
			}
		} else if (id == R.id.switch_speedup_btn) {
			// The switch button makes no coin check here and leaves the request to the activity.
			BuildingUpgradeActivity.requestUpgrade(activity);
		}
	}

}
