/*
 * OK checks gems against the cost, showing a shortage dialog if short, then requests a quick
 * produce in speedUpMode 1 or an acceleration otherwise, both reported to QuickConfirmCallback;
 * any other button closes the dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class QuickConfirmClickListener extends ClickAdapter {
	final QuickConfirmActivity activity;

	QuickConfirmClickListener(final QuickConfirmActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(final View view) {
		if (view.getId() == R.id.button_ok) {
			// Having exactly the cost is enough; only fewer gems is refused.
			if (AppBase.pushInfo.gemCount < activity.gemCost) {
				activity.showGemShortage();
				return;
			}
			if (activity.speedUpMode == 1) {
				activity.showLoading();
				GameApi.getInstance()
						.quickProduce(activity.playerProduceItem.id,
								new QuickConfirmCallback(activity));
			} else {
				activity.showLoading();
				GameApi.getInstance()
						.accelerateProduce(activity.playerProduceItem.id,
								new QuickConfirmCallback(activity));
			}
		} else {
			activity.close();
		}
	}
}
