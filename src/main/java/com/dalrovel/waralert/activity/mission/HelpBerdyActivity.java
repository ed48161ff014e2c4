package com.dalrovel.waralert.activity.mission;

public class HelpBerdyActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		completed = true;
	}

	@Override
	public final void onFinish() {
		completed = true;
	}
}
