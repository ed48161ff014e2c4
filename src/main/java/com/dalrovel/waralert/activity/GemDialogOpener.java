/*
 * Opens GemDialogActivity with no extra data when call() runs; the static isShowing flag makes
 * repeated calls do nothing while it is set.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.activity.dialog.GemDialogActivity;

final class GemDialogOpener implements
		com.dalrovel.waralert.view.Callback {
	final BaseActivity baseActivity;

	GemDialogOpener(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	@Override
	public final void call() {
		if(!GemDialogActivity.isShowing)
		{
			baseActivity.startDialog(null, GemDialogActivity.class);
			GemDialogActivity.isShowing=true;
		}
	}
}
