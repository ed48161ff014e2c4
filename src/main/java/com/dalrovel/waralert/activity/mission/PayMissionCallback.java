package com.dalrovel.waralert.activity.mission;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.view.MissionRewardView;

final class PayMissionCallback extends ContextRequestCallback {
	final MissionBaseActivity activity;
	
	PayMissionCallback(MissionBaseActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}
	
	@Override
	public final void procSucc() {
		activity.hideLoading();
		MissionCacheManager.markMissionReady(activity.missionId);
		AppBase.pushInfo.gemCount -= activity.mission.skipPrice;
		new MissionRewardView(activity, activity.mission, new DialogDismissCallback(this));
	}
}
