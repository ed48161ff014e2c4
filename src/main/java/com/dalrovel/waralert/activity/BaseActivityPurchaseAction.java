/*
 * Starts a food purchase: call() shows the loading indicator and asks GameApi to buy and use food,
 * giving BaseActivityFoodPurchaseCallback the activity and the caller's ActionCallback to carry
 * forward.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.GameApi;

final class BaseActivityPurchaseAction implements
		com.dalrovel.waralert.view.Callback {
	final BaseActivity baseActivity;
	private final ActionCallback callback;

	BaseActivityPurchaseAction(BaseActivity baseActivity, ActionCallback callback) {
		this.baseActivity = baseActivity;
		this.callback = callback;
	}

	@Override
	public final void call() {
		baseActivity.showLoading();
		GameApi.getInstance().buyAndUseFood(
				new BaseActivityFoodPurchaseCallback(this, baseActivity, this.callback));
	}
}
