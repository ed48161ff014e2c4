/*
 * Receives the props response for armyA: it clears the activity's armyALoading flag on either
 * outcome, stores the parsed props in AppBase.armyA, and notifies the activity only when parsing
 * produced a value.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class BaseActivityPropsCallback extends JsonResponseHandler {
	final BaseActivity baseActivity;

	BaseActivityPropsCallback(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public final void procFail() {
		baseActivity.armyALoading = false;
	}

	@Override
	public final void procSucc() {
		baseActivity.armyALoading = false;
		// armyA's priceCount is the gem price that BaseActivityCoinPurchaseCallback charges.
		AppBase.armyA = DataParser.parsePropsInfo(this.resultDatas
				.optJSONObject("props"));
		if (AppBase.armyA != null)
			baseActivity.onArmyAPropsLoaded();
	}
}
