/*
 * Sends the equipment upgrade once the confirmation popup closes, using the equipment id from
 * AppBase.troopList and the level count in AppBase.levelCounter. The reply goes to
 * DockEquipUpgradeResponseHandler along with the value 2.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.activity.PopupDismissListener;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

//装备升级确认
final class EquipUpgradeConfirmListener implements PopupDismissListener {
	final DockEquipUpgradeActivity activity;

	EquipUpgradeConfirmListener(DockEquipUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {//开始装备升级
		activity.showLoading();
		GameApi.getInstance().upgradeBoatEqp(AppBase.troopList.eqpId, AppBase.levelCounter, 
				new DockEquipUpgradeResponseHandler(activity, 2));
	}
}
