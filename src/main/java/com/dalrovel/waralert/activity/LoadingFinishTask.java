/*
 * Runnable that calls LoadingActivity.finishLoading(), so that call can be posted to a handler.
 */
package com.dalrovel.waralert.activity;

final class LoadingFinishTask implements Runnable {
	final LoadingActivity loadingActivity;

	LoadingFinishTask(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public final void run() {
		this.loadingActivity.finishLoading();
	}
}
