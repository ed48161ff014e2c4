/*
 * Builds and shows a popup that holds a single button placed at an offset from an anchor view.
 * run() measures the anchor's screen position into the activity's shared popupLocation array and
 * adds both offsets. It then puts a button at that point inside a new AbsoluteLayout, posts the
 * button's animation, and wires BaseActivityPopupClickListener so that a click dismisses the
 * layout and fires the dismiss listener.
 */
package com.dalrovel.waralert.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.dalrovel.common.util.DialogHelper;

final class BaseActivityPopupTask implements Runnable {
	final BaseActivity baseActivity;
	private final View anchorView;
	private final int offsetX;
	private final int offsetY;
	private final PopupDismissListener callback;

	BaseActivityPopupTask(BaseActivity baseActivity, View anchorView,
			int offsetX, int offsetY, PopupDismissListener callback) {
		this.baseActivity = baseActivity;
		this.anchorView = anchorView;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// popupLocation belongs to the activity, so each run overwrites the position left by any
		// earlier popup; e.g. an anchor at (100, 200) with offsets (10, -20) gives (110, 180).
		anchorView.getLocationOnScreen(this.baseActivity.popupLocation);
		this.baseActivity.popupLocation[0] += this.offsetX;
		this.baseActivity.popupLocation[1] += this.offsetY;

		AbsoluteLayout layout = new AbsoluteLayout(baseActivity);

		Button clickButton = new Button(baseActivity);
		// The animation is posted rather than started directly, so it runs later from the button's
		// message queue.
		clickButton.post(new BaseActivityPopupButtonAnimation(this, clickButton));
		clickButton
				.setOnClickListener(new BaseActivityPopupClickListener(this,
						layout, this.callback));
		layout.addView(clickButton, new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				this.baseActivity.popupLocation[0],
				this.baseActivity.popupLocation[1]));

		// A clickable layout consumes touches that land outside the button itself.
		layout.setClickable(true);
		layout.requestFocus();
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		DialogHelper.show(layout);
	}
}
