/*
 * When a popup is dismissed, reloads the dock screen's equipment info through
 * DockDialogActivity.refreshEquipInfo.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.activity.PopupDismissListener;

final class DockRefreshTwoListener implements PopupDismissListener {
	final DockDialogActivity activity;

	DockRefreshTwoListener(DockDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		DockDialogActivity.refreshEquipInfo(activity);
	}
}
