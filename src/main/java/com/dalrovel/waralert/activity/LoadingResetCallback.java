/*
 * Clears the stored player id and notify ids, then reschedules LoadingActivity's load runnable one
 * second later.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.Callback;

final class LoadingResetCallback implements Callback{
	final LoadingActivity activity;
	
	LoadingResetCallback(LoadingActivity activity){
		this.activity=activity;
	}

	@Override
	public final void call() {
		//reset the player state
		AppBase.instance.setPlayerId(0);
		AppBase.instance.clearNotifyId();
		activity.handler.postDelayed(activity.loadRunnable, 1000);
		// The tick counter and the stop flag return to their starting values.
		activity.tickCount = 0;
		activity.stopped = false;
	}
}
