/*
 * Handles a successful food purchase: stores the server's food count in the shared
 * AppBase.pushInfo, charges the gem price locally, refreshes a DialogActivity's resource bar, then
 * runs an optional follow-up callback.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class BaseActivityFoodPurchaseCallback extends
		ContextRequestCallback {
	final BaseActivityPurchaseAction purchaseAction;
	private final ActionCallback callback;
	
	BaseActivityFoodPurchaseCallback(BaseActivityPurchaseAction purchaseAction,
			Context paramContext, ActionCallback callback) {
		super(paramContext, 0);
		this.purchaseAction = purchaseAction;
		this.callback=callback;
	}

	@Override
	public final void procSucc() {
		purchaseAction.baseActivity.hideLoading();
		// optInt gives 0 when foodCount is absent, so such a response sets the stored count to
		// zero.
		AppBase.pushInfo.foodCount = this.resultDatas.optInt("foodCount");
		DialogHelper.showMessage(R.string.common_success, this.purchaseAction.baseActivity);
		AppBase.pushInfo.gemCount -= AppBase.armyD.priceCount;
		if(purchaseAction.baseActivity instanceof DialogActivity)
			((DialogActivity)purchaseAction.baseActivity).refreshResourceBar();
		// The callback may be null, and is skipped then.
		if (this.callback != null)
			this.callback.callback();
	}
}
