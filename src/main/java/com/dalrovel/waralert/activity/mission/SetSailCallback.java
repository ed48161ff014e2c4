package com.dalrovel.waralert.activity.mission;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.MissionCondition;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class SetSailCallback extends ContextRequestCallback {
	final SetSailActivity activity;
	
	SetSailCallback(SetSailActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public final void procSucc() {
		AppBase.pushInfo.boat = DataParser.parseBoat(resultDatas
				.optJSONObject("playerBoatVO"));
		activity.completed = true;
		if (activity.mission.progressItems != null && activity.mission.progressItems.size() > 0) {
			DialogHelper.showMessage(activity.getString(R.string.common_you_get, 
					((MissionCondition) activity.mission.progressItems.get(0)).target), activity);
		}
		activity.hideLoading();
		MissionCacheManager.activateFirstMission();
		activity.finishMission(true);
	}
}
