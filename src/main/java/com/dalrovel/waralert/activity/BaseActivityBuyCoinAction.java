/*
 * Starts a coin purchase: call() shows the activity's loading indicator, then asks GameApi to buy
 * and use coins, and hands the response to BaseActivityCoinPurchaseCallback.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.GameApi;

final class BaseActivityBuyCoinAction implements com.dalrovel.waralert.view.Callback {
	final BaseActivity baseActivity;

	BaseActivityBuyCoinAction(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;

	}

	@Override
	public final void call() {
		baseActivity.showLoading();
		GameApi.getInstance().buyAndUseCoinsMall(
				new BaseActivityCoinPurchaseCallback(this, baseActivity));
	}
}
