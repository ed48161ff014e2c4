package com.dalrovel.waralert.activity.mission;

public class FreeGemsActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		com.dalrovel.waralert.activity.MainActivity.instance.refresh();
		close();
	}

	@Override
	public final void onFinish() {
		
	}
}
