/*
 * Runnable that calls MainActivity.refreshMainData with its activity, so the refresh can be
 * posted.
 */
package com.dalrovel.waralert.activity;

final class MainRefreshTask implements Runnable {
	final MainActivity mainActivity;

	MainRefreshTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		MainActivity.refreshMainData(this.mainActivity);
	}
}
