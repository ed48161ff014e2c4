package com.dalrovel.waralert.activity.mission;

public class FightTrainingActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		showLoading();
		finishMission(true);
	}

	@Override
	public final void onFinish() {
		completed = true;
	}
}
