/*
 * Starts a VIP purchase: call() shows the loading indicator and asks GameApi to buy and use VIP,
 * with BaseActivityDiamondCallback receiving the response.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.GameApi;

final class BaseActivityDiamondAction implements com.dalrovel.waralert.view.Callback {
	final BaseActivity baseActivity;

	BaseActivityDiamondAction(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;

	}

	@Override
	public final void call() {
		baseActivity.showLoading();
		GameApi.getInstance().buyAndUseVip(
				new BaseActivityDiamondCallback(this, baseActivity));
	}
}
