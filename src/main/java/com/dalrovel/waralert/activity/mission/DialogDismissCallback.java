package com.dalrovel.waralert.activity.mission;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

final class DialogDismissCallback implements Callback {
	final PayMissionCallback parent;
	DialogDismissCallback(PayMissionCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void call() {
		parent.activity.completed = true;
		AppBase.countE = 0;
		AppBase.countF = 0;
		parent.activity.close();
	}
}
