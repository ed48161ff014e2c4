package com.dalrovel.waralert.activity.mission;

import android.content.Context;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.MissionInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class MissionLoadCallback extends ContextRequestCallback {
	final MissionBaseActivity activity;
	
	MissionLoadCallback(MissionBaseActivity activity, Context context) {
		super(context, 1);
		this.activity = activity;
	}

	@Override
	public final void procSucc() {
		MissionInfo mission = DataParser.parseMission(resultDatas.optJSONObject("single_mission"));
		if (mission == null) {
			activity.showMessage(R.string.common_server_error);
		} else {
			activity.mission = mission;
			MissionCacheManager.addMissionFirst(mission);
			activity.updateView();
		}
	}
}
