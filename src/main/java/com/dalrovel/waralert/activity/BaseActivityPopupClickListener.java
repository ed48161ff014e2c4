/*
 * Click handler for the popup's button: it removes the popup layout through DialogHelper and then
 * notifies the optional dismiss listener.
 */
package com.dalrovel.waralert.activity;

import android.view.View;
import android.widget.AbsoluteLayout;

import com.dalrovel.common.util.DialogHelper;

final class BaseActivityPopupClickListener extends com.dalrovel.common.view.ClickAdapter {
	final BaseActivityPopupTask popupTask;
	
	private final AbsoluteLayout layout;
	private final PopupDismissListener callback;

	BaseActivityPopupClickListener(BaseActivityPopupTask popupTask, AbsoluteLayout layout, PopupDismissListener callback) {
		this.popupTask = popupTask;
		this.layout = layout;
		this.callback = callback;
	}

	@Override
	public final void click(View view) {
		DialogHelper.dismiss(this.layout);
		// The dismiss listener may be null; when present it runs only after the dismiss call has
		// been made.
		if (this.callback != null)
			this.callback.onDismiss();
	}
}
