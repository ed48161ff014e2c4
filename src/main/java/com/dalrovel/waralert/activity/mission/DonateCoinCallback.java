package com.dalrovel.waralert.activity.mission;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class DonateCoinCallback extends ContextRequestCallback {
	final DonateCoinActivity activity;
	
	DonateCoinCallback(DonateCoinActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public final void procSucc() {
		activity.hideProgress();
		MissionCacheManager.markMissionReady(activity.missionId);
		AppBase.pushInfo.coin -= 200;
		AppBase.currentMissionId = 0;
		activity.finishMission(true);
	}
}
