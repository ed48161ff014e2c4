package com.dalrovel.waralert.activity.mission;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class ButtonClickListener extends ClickAdapter {
	final MissionBaseActivity activity;

	ButtonClickListener(MissionBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void click(View v) {
		switch (v.getId()) {
		case R.id.window_option_btn_left:
		case R.id.mission_confirm_button:
			activity.performAction();
			break;
		case R.id.mission_speed_button:
			if (activity.mission.skipPrice > 0) {
				if (AppBase.pushInfo.gemCount < activity.mission.skipPrice) {
					activity.showGemShortage();
				} else {
					activity.showLoading();
					GameApi.getInstance().skipMission(activity.mission.id, new PayMissionCallback(activity, activity));
				}
				
			}
			break;
		default:
			break;
		}
	}
}
