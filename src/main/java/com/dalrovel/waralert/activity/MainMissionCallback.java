/*
 * Handles the mission list response: on success it clears the mission cache, saves the new
 * mission_list through DataParser and refreshes the mission display; a failure does nothing.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class MainMissionCallback extends JsonResponseHandler {
	final MainActivity mainActivity;

	MainMissionCallback(MainActivity mainActivity, Context context) {
		super(context);
		this.mainActivity = mainActivity;
	}

	@Override
	public final void procFail() {
	}

	@Override
	public final void procSucc() {
		// The order is reset, save, refresh, so the display is rebuilt only after the new list has
		// been stored.
		MissionCacheManager.resetMissionCache();
		DataParser.saveMissions(this.resultDatas
				.optJSONArray("mission_list"));
		this.mainActivity.mainLayer.refreshMission();
	}
}
