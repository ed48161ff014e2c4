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
		activity.hideLoading();
		MissionCacheManager.markMissionReady(activity.missionId);
		AppBase.pushInfo.coinCount -= 200;
		AppBase.countE = 0;
		activity.finishMission(true);
	}
}
