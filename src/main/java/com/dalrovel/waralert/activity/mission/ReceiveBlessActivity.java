package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.GameApi;

public class ReceiveBlessActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		showLoading();
		GameApi.getInstance().receiveBless(missionId, new ReceiveBlessCallback(this, this));
	}

	@Override
	public final void onFinish() {
		
	}
}
