package com.dalrovel.waralert.activity.mission;

public class FreeGemsActivity extends MissionBaseActivity {
	@Override
	public final void performAction() {
		showFreeGemsOffer();
		onClose();
	}

	@Override
	public final void onFinish() {
		
	}
}
