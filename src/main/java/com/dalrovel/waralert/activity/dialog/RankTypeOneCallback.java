/*
 * Loads rank list type 1: success parses the rankList object into the shared AppBase.missionStoreA
 * and shows it as rank type 1; failure shows the rank-specific network error.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class RankTypeOneCallback extends JsonResponseHandler {
	final RankDialogActivity activity;

	RankTypeOneCallback(final RankDialogActivity dialogActivity) {
		super();
		activity = dialogActivity;
	}

	@Override
	public final void procFail() {
		activity.showMessage(R.string.network_error_rank);
	}

	@Override
	public final void procSucc() {
		AppBase.missionStoreA = DataParser.parseMineInfo(resultDatas
				.optJSONObject("rankList"), 1);
		activity.showRank(AppBase.missionStoreA, 1);
	}
}
