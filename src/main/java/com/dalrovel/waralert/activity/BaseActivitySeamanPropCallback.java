/*
 * Receives the props response for armyC: it clears the activity's armyCLoading flag on either
 * outcome and stores the parsed props in AppBase.armyC.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class BaseActivitySeamanPropCallback extends JsonResponseHandler {
	final BaseActivity baseActivity;
	private final ActionCallback callback;

	BaseActivitySeamanPropCallback(BaseActivity baseActivity, ActionCallback callback) {
		this.baseActivity = baseActivity;
		this.callback = callback;
	}

	@Override
	public final void procFail() {
		baseActivity.armyCLoading = false;
	}

	@Override
	public final void procSucc() {
		baseActivity.armyCLoading = false;
		AppBase.armyC = DataParser.parsePropsInfo(this.resultDatas
				.optJSONObject("props"));
		// The caller's ActionCallback is handed on only when parsed props exist; after a failure
		// or a null parse it is not used.
		if (AppBase.armyC != null)
			baseActivity.onArmyCPropsLoaded(callback);
	}
}
