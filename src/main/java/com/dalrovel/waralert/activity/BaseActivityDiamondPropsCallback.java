/*
 * Receives the props response for armyB: it clears the activity's armyBLoading flag on either
 * outcome, stores the parsed props in AppBase.armyB, and notifies the activity only when parsing
 * produced a value.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class BaseActivityDiamondPropsCallback extends JsonResponseHandler {
	final BaseActivity baseActivity;

	BaseActivityDiamondPropsCallback(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public final void procFail() {
		baseActivity.armyBLoading = false;
	}

	@Override
	public final void procSucc() {
		baseActivity.armyBLoading = false;
		// If parsing returns null, any earlier armyB is still replaced by null.
		AppBase.armyB = DataParser.parsePropsInfo(this.resultDatas
				.optJSONObject("props"));
		if (AppBase.armyB != null)
			baseActivity.onArmyBPropsLoaded();
	}
}
