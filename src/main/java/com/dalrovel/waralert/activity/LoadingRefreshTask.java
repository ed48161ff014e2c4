/*
 * Runnable that calls LoadingActivity.refreshLoading(), so the refresh can be posted to a handler.
 */
package com.dalrovel.waralert.activity;

final class LoadingRefreshTask implements Runnable {
	final LoadingActivity loadingActivity;

	LoadingRefreshTask(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public final void run() {
		this.loadingActivity.refreshLoading();
	}
}
