/*
 * Receives the props response for armyD: it clears the activity's armyDLoading flag on either
 * outcome, stores the parsed props in AppBase.armyD, and calls onArmyDPropsLoaded only when
 * parsing produced a value.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class BaseActivityExtraPropCallback extends JsonResponseHandler {
	final BaseActivity baseActivity;
	private final ActionCallback callback;

	BaseActivityExtraPropCallback(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
		callback=null;
	}

	@Override
	public final void procFail() {
		baseActivity.armyDLoading = false;
	}

	@Override
	public final void procSucc() {
		baseActivity.armyDLoading = false;
		// If parsing returns null, any earlier armyD is still replaced by null.
		AppBase.armyD = DataParser.parsePropsInfo(this.resultDatas
				.optJSONObject("props"));
		if (AppBase.armyD != null)
			baseActivity.onArmyDPropsLoaded(callback);
	}
}
