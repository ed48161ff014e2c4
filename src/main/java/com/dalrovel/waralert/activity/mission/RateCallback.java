package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class RateCallback extends JsonResponseHandler {
	final RateActivity activity;
	
	RateCallback(RateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void procFail() {
	}

	@Override
	public final void procSucc() {
		activity.completed = true;
		AppBase.countE = 0;
		MissionCacheManager.markMissionReady(activity.missionId);
	}
}
