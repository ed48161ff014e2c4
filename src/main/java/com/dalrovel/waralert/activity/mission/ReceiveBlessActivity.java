package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.GameApi;

public class ReceiveBlessActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		showProgress();
		GameApi.getInstance().receiveBless(missionId, new ReceiveBlessCallback(this, this));
	}

	@Override
	public final void onFinish() {
		
	}
}
