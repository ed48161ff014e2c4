package com.dalrovel.waralert.activity.mission;

public class BuildingMissionActiviy extends MissionBaseActivity {
	@Override
	public final void performAction() {
		completed = true;
		finishMission(true);
	}

	@Override
	public final void onFinish() {
		if (completed) {
			setResult(RESULT_OK);
		}
	}
}
