/*
 * Routes the previous and next buttons of a paged dialog to its previousPage and nextPage methods;
 * clicks on any other view do nothing.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

final class PageDialogClickListener extends ClickAdapter {

	final PageDialogActivity activity;

	PageDialogClickListener(final PageDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(final View view) {
		int id = view.getId();
		if (id == R.id.button_previous) {
			activity.previousPage();
		} else if (id == R.id.button_next) {
			activity.nextPage();
		}
	}
}
