package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

public class DonateCoinActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		if (AppBase.pushInfo.coinCount < 200) {
			showCoinShortage();
		} else {
			showLoading();
			GameApi.getInstance().donateMission(missionId, new DonateCoinCallback(this, this));
		}
	}

	@Override
	public final void onFinish() {
		
	}
}
