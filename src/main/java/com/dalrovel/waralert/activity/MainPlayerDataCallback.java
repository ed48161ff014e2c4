/*
 * Reloads player data for MainActivity. A failure is logged under the activity's tag. A parsed
 * PlayerInfo replaces AppBase.pushInfo, after which three builds on the background layer are
 * replaced and the main layer refreshes its data.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.layer.MainBackgroundLayer;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MainPlayerDataCallback extends JsonResponseHandler {
	final MainActivity mainActivity;

	MainPlayerDataCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void procFail() {
		Logger.error(this.mainActivity.tag,
				"getPlayerDataFromServer procFail");
	}

	@Override
	public final void procSucc() {
		PlayerInfo pushInfo = DataParser
				.parsePlayerInfo(this.resultDatas);
		// A null parse leaves the previous pushInfo and the screen untouched.
		if (pushInfo != null) {
			// The background layer is cast to MainBackgroundLayer each time, so it must be one or
			// a ClassCastException follows.
			AppBase.pushInfo = pushInfo;
			((MainBackgroundLayer) mainActivity.mainLayer.getBackgroundLayer())
					.replaceBuild(2);
			((MainBackgroundLayer) mainActivity.mainLayer.getBackgroundLayer())
					.replaceBuild(0);
			((MainBackgroundLayer) mainActivity.mainLayer.getBackgroundLayer())
					.replaceBuild(1);
			mainActivity.mainLayer.refreshData();
		}
	}
}
