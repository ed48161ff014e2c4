/*
 * On a successful request, grants VIP in the shared AppBase.pushInfo, charges gems and updates the
 * requesting activity's screen.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class BaseActivityDiamondCallback extends
		ContextRequestCallback {
	final BaseActivityDiamondAction diamondAction;

	BaseActivityDiamondCallback(BaseActivityDiamondAction seamanAction,
			Context paramContext) {
		super(paramContext, 0);
		this.diamondAction = seamanAction;
	}

	@Override
	public final void procSucc() {
		AppBase.pushInfo.vipStatus = 1;
		// 24 * 3600 is 86400 seconds, one day.
		AppBase.pushInfo.vipSeconds = 24 * 3600;
		DialogHelper.showMessage(R.string.confirm_upgrade_vip_success, diamondAction.baseActivity);
		// The gem balance drops locally by armyB's price, and the response is not read for it.
		AppBase.pushInfo.gemCount -= AppBase.armyB.priceCount;
		// Only a DialogActivity has a resource bar to refresh.
		if(diamondAction.baseActivity instanceof DialogActivity)
			((DialogActivity)diamondAction.baseActivity).refreshResourceBar();
		diamondAction.baseActivity.hideLoading();
	}
}
