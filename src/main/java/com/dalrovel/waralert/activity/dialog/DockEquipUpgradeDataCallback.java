/*
 * Takes equipment upgrade data for the dock screen and keeps it in AppBase.troopList. It then
 * opens DockEquipUpgradeActivity with request code 102. The loading indicator is hidden in either
 * case.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class DockEquipUpgradeDataCallback extends ContextRequestCallback {
	final DockDialogActivity activity;

	DockEquipUpgradeDataCallback(DockDialogActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public void procSucc() {
		AppBase.troopList = DataParser.parseEqpUpgradeResult(this.resultDatas.optJSONObject("equipUpgradeData"));
		// A null parse result shows an error and clears DockEquipUpgradeActivity.isShowing, since
		// that screen is not opened.
		if (AppBase.troopList == null) {
			DialogHelper.showMessage(R.string.err_data, activity);
			DockEquipUpgradeActivity.isShowing = false;
		} else
			activity.startForResult(DockEquipUpgradeActivity.class, 102, null);
		activity.hideLoading();
	}

}
