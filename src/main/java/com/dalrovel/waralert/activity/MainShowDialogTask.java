/*
 * Runnable that constructs an UpdateNoticeView with MainActivity as its context, so that
 * construction can be posted.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.view.UpdateNoticeView;

final class MainShowDialogTask implements Runnable {
	final MainActivity mainActivity;

	MainShowDialogTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		new UpdateNoticeView(this.mainActivity);
	}
}
