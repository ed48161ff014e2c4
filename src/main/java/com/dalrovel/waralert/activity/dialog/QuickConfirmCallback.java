/*
 * Applies a confirmed gem-paid speed-up to the cached building of the activity's type. Mode 1
 * finishes production at once; any other mode takes 60 * 60 off the remaining time. On success the
 * gem cost is deducted locally, confirmed is set and the dialog closes; failure shows a network
 * error.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class QuickConfirmCallback extends JsonResponseHandler {
	final QuickConfirmActivity activity;

	QuickConfirmCallback(final QuickConfirmActivity quickConfirmActivity) {
		super();
		activity = quickConfirmActivity;
	}

	@Override
	public final void procFail() {
		DialogHelper.showMessage(R.string.network_error, activity);
		activity.hideLoading();
	}

	@Override
	public final void procSucc() {
		// Types 0, 1 and 2 select stateA, stateB and stateC; each must already hold a
		// playerProduce.
		if (activity.speedUpMode == 1) {
			switch (activity.type) {
			case 0: {
				AppBase.stateA.playerProduce.status = 1;
				AppBase.stateA.playerProduce.produceRemainTime = 0;
				break;
			}
			case 1: {
				AppBase.stateB.playerProduce.status = 1;
				AppBase.stateB.playerProduce.produceRemainTime = 0;
				break;
			}
			case 2: {
				AppBase.stateC.playerProduce.status = 1;
				AppBase.stateC.playerProduce.produceRemainTime = 0;
				break;
			}
			}
		} else {
			switch (activity.type) {
			case 0: {
				// The result is clamped at zero, which also marks production done: 5000 leaves
				// 1400, while 2000 drops to 0 with status 1.
				AppBase.stateA.playerProduce.produceRemainTime -= 60 * 60;
				if (AppBase.stateA.playerProduce.produceRemainTime <= 0) {
					AppBase.stateA.playerProduce.produceRemainTime = 0;
					AppBase.stateA.playerProduce.status = 1;
				}
				break;
			}
			case 1: {
				AppBase.stateB.playerProduce.produceRemainTime -= 60 * 60;
				if (AppBase.stateB.playerProduce.produceRemainTime <= 0) {
					AppBase.stateB.playerProduce.produceRemainTime = 0;
					AppBase.stateB.playerProduce.status = 1;
				}
				break;
			}
			case 2: {
				AppBase.stateC.playerProduce.produceRemainTime -= 60 * 60;
				if (AppBase.stateC.playerProduce.produceRemainTime <= 0) {
					AppBase.stateC.playerProduce.produceRemainTime = 0;
					AppBase.stateC.playerProduce.status = 1;
				}
				break;
			}
			}
		}
		activity.confirmed = true;
		final PlayerInfo playerInfo = AppBase.pushInfo;
		playerInfo.gemCount -= activity.gemCost;
		activity.hideLoading();
		DialogHelper.showMessage(R.string.operation_success, activity);
		activity.close();
	}
}
