/*
 * Starts a seaman purchase: call() shows the loading indicator and asks GameApi to buy and use
 * seamen, passing the caller's ActionCallback on to BaseActivitySeamanCallback.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.GameApi;

final class BaseActivitySeamanAction implements com.dalrovel.waralert.view.Callback {
	final BaseActivity baseActivity;
	private final ActionCallback callback;

	BaseActivitySeamanAction(BaseActivity baseActivity,
			ActionCallback callback) {
		this.baseActivity = baseActivity;
		this.callback = callback;

	}

	@Override
	public final void call() {
		baseActivity.showLoading();
		GameApi.getInstance().buyAndUseSeaman(
				new BaseActivitySeamanCallback(this, baseActivity, callback));
	}
}
