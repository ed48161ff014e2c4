/*
 * Handles the player-config response during loading. A missing player or an id of 0 reports
 * failure to LoadingActivity. Otherwise the player and notify ids are stored, and configLoaded
 * lets the progress timer run past its cap.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class LoadingConfigFallbackCallback extends
		JsonResponseHandler {
	final LoadingActivity loadingActivity;

	LoadingConfigFallbackCallback(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public final void procFail() {
		loadingActivity.onLoadFailed();
	}

	@Override
	public final void procSucc() {
		AppBase.pushInfo = DataParser.parsePlayerInfo(this.resultDatas);
		if (AppBase.pushInfo == null || AppBase.pushInfo.id == 0) {
			loadingActivity.onLoadFailed();
		} else {
			AppBase.instance.setPlayerId(AppBase.pushInfo.id);
			AppBase.instance.setNotifyId(AppBase.pushInfo.notifyId);
			loadingActivity.configLoaded = true;
		}

		// sceneVersion is set even after a failed load; defaultCamp defaults to 1, and values
		// outside 0..1 are forced to 1, e.g. 3 or -2 become 1 while 0 stays 0.
		AppBase.sceneVersion = this.resultDatas.optInt("defaultCamp", 1);
		if (AppBase.sceneVersion > 1 || AppBase.sceneVersion < 0)
			AppBase.sceneVersion = 1;
	}
}
