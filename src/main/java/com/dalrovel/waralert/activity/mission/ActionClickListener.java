package com.dalrovel.waralert.activity.mission;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

final class ActionClickListener extends ClickAdapter {
	final MissionBaseActivity activity;

	ActionClickListener(MissionBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void click(View v) {
		activity.performAction();
	}
}
