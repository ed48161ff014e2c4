/*
 * Updates the player's seaman count from a server response; failures are ignored.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MainSeamanCountCallback extends JsonResponseHandler {
	final MainActivity mainActivity;

	MainSeamanCountCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void procFail() {
	}

	@Override
	public final void procSucc() {
		// The -1 default marks a missing field, so only counts of 0 or more are stored, and only
		// when pushInfo exists.
		int seamanCount = this.resultDatas.optInt("seamanCount", -1);
		if (seamanCount >= 0)
			if (AppBase.pushInfo != null)
				AppBase.pushInfo.seamanCount = seamanCount;
	}
}
