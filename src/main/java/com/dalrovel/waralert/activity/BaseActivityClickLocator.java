/*
 * Runnable that finds where a view sits on screen and shows the activity's popup at that point
 * with the given click listener.
 */
package com.dalrovel.waralert.activity;

import android.view.View;

final class BaseActivityClickLocator implements Runnable {
	final BaseActivity baseActivity;
	private final View view;
	private final int offsetX;
	private final View.OnClickListener clickListener;

	BaseActivityClickLocator(BaseActivity baseActivity, View view, int offsetX,
			View.OnClickListener clickListener) {
		this.baseActivity = baseActivity;
		this.view = view;
		this.offsetX = offsetX;
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		// Only the X coordinate is shifted; e.g. a view at (40, 300) with offsetX 20 puts the
		// popup at (60, 300).
		location[0] += this.offsetX;
		baseActivity.showPopupAt(location, this.clickListener);
	}
}
