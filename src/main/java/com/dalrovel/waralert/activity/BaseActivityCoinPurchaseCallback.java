/*
 * Handles a successful coin purchase response: it credits the returned coins to the shared player
 * info, charges the price in gems, refreshes the resource bar when the activity is a
 * DialogActivity, and hides the loading indicator that BaseActivityBuyCoinAction showed.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class BaseActivityCoinPurchaseCallback extends
		ContextRequestCallback {
	final BaseActivityBuyCoinAction buyCoinAction;

	BaseActivityCoinPurchaseCallback(
			BaseActivityBuyCoinAction buyCoinAction, Context paramContext) {
		super(paramContext, 0);
		this.buyCoinAction = buyCoinAction;
	}

	@Override
	public final void procSucc() {
		// optInt yields 0 when addCoinCount is missing, so the coin total then stays unchanged.
		int coinCount = this.resultDatas.optInt("addCoinCount");
		AppBase.pushInfo.coinCount = AppBase.pushInfo.coinCount
				+ coinCount;
		// The gem charge comes from AppBase.armyA.priceCount, not from the response, so armyA must
		// already be loaded.
		AppBase.pushInfo.gemCount -= AppBase.armyA.priceCount;
		if(buyCoinAction.baseActivity instanceof DialogActivity)
			((DialogActivity)buyCoinAction.baseActivity).refreshResourceBar();
		buyCoinAction.baseActivity.hideLoading();
	}
}
