/*
 * Timer tick that advances LoadingActivity's progress by progressStep and posts progressRunnable
 * to the activity's handler, so the update does not run on the timer thread.
 */
package com.dalrovel.waralert.activity;

import java.util.TimerTask;

final class LoadingProgressTimerTask extends TimerTask {
	final LoadingActivity loadingActivity;

	LoadingProgressTimerTask(LoadingActivity loadingActivity) {
		this.loadingActivity = loadingActivity;
	}

	@Override
	public final void run() {
		// Progress stops advancing once it reaches maxProgress unless configLoaded is set, and
		// stops entirely when stopped is true; e.g. with max 90 and step 10, a tick at 80 moves to
		// 90 and the next one waits.
		if ((this.loadingActivity.progress < this.loadingActivity.maxProgress
				|| this.loadingActivity.configLoaded) && !this.loadingActivity.stopped) {
			this.loadingActivity.progress = this.loadingActivity.progress
					+ this.loadingActivity.progressStep;
			this.loadingActivity.handler
					.post(this.loadingActivity.progressRunnable);
		}
	}
}
