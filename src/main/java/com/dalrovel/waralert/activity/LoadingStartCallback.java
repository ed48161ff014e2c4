/*
 * Schedules LoadingActivity's load runnable after one second and resets its tick counter and stop
 * flag, without clearing any player state.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.view.Callback;

final class LoadingStartCallback implements Callback {
	final LoadingActivity activity;
	
	LoadingStartCallback(LoadingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void call() {
		activity.handler.postDelayed(activity.loadRunnable, 1000);
		activity.tickCount = 0;
		activity.stopped = false;
	}
}
