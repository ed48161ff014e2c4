/*
 * When a popup is dismissed, reloads the dock screen's fleet through
 * DockDialogActivity.refreshFleet.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.activity.PopupDismissListener;

final class DockRefreshOneListener implements PopupDismissListener {
	final DockDialogActivity activity;

	DockRefreshOneListener(DockDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		DockDialogActivity.refreshFleet(this.activity);
	}

}
