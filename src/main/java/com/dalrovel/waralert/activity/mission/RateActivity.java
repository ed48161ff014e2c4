package com.dalrovel.waralert.activity.mission;

import android.content.Intent;
import android.net.Uri;

import com.dalrovel.waralert.app.GameApi;

/** Mission 401: rate the game in the market. */
public class RateActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
			startActivity(intent);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		GameApi.getInstance().rateMission(new RateCallback(this));
	}

	@Override
	public final void onFinish() {
		
	}
}
