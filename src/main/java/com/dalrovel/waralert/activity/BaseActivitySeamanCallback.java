/*
 * Completes a successful seaman purchase: hides loading, stores the returned seamanCount in
 * AppBase.pushInfo, deducts armyC's gem price locally and refreshes a DialogActivity's resource
 * bar.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class BaseActivitySeamanCallback extends
		ContextRequestCallback {
	final BaseActivitySeamanAction seamanAction;
	private final ActionCallback callback;

	BaseActivitySeamanCallback(BaseActivitySeamanAction seamanAction,
			Context paramContext, ActionCallback callback) {
		super(paramContext, 0);
		this.seamanAction = seamanAction;
		this.callback = callback;
	}

	@Override
	public final void procSucc() {
		seamanAction.baseActivity.hideLoading();
		// A missing seamanCount reads as 0 and overwrites the stored count.
		AppBase.pushInfo.seamanCount = this.resultDatas.optInt("seamanCount");
		DialogHelper.showMessage(R.string.common_success, seamanAction.baseActivity);
		// The price comes from armyC, not from the response.
		AppBase.pushInfo.gemCount -= AppBase.armyC.priceCount;
		if(seamanAction.baseActivity instanceof DialogActivity)
			((DialogActivity)seamanAction.baseActivity).refreshResourceBar();
		// The optional callback runs last, so it sees the updated counts.
		if (this.callback != null)
			this.callback.callback();
	}
}
