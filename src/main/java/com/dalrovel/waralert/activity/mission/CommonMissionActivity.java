package com.dalrovel.waralert.activity.mission;

public class CommonMissionActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		completed = true;
		finishMission(true);
	}

	@Override
	public final void onFinish() {
		
	}
}
