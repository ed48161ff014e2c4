/*
 * Handles two buttons shared by DialogActivity screens: the header close button and the button
 * that opens GemDialogActivity.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

//对话框按钮点击监听
final class DialogClickListener extends ClickAdapter {
	final DialogActivity activity;

	private DialogClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	DialogClickListener(DialogActivity activity, byte dummy){
		this(activity);
	}

	@Override
	public void click(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.close_header_btn:
			activity.close();
			return;
		case R.id.request_tech_btn:
			// The isShowing flag, set right after the start, stops a second gem dialog from
			// stacking; other ids do nothing.
			if (!GemDialogActivity.isShowing) {
				activity.startDialog(null, GemDialogActivity.class);
				GemDialogActivity.isShowing = true;
			}
			break;
		}
	}
}
