package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.GameApi;

public class SetSailActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		showLoading();
		GameApi.getInstance().presentNewhandBoat(mission.id, new SetSailCallback(this, this));
	}

	@Override
	public final void onFinish() {
		
	}
}
