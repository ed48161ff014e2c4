/*
 * Applies the hero combat stats in the server reply through DataParser.applyHeroStats and redraws
 * them on the dock screen.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

//更新角色信息回调
final class FightInfoCallback extends JsonResponseHandler {
	final DockDialogActivity activity;

	FightInfoCallback(DockDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void procFail() {
	}

	@Override
	public void procSucc() {
		DataParser.applyHeroStats(this.resultDatas.optJSONObject("fightInfo"));
		activity.refreshFightInfo();
	}

}
