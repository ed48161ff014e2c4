/*
 * Checks the typed name's length and, when it fits, sanitizes it and sends a rename request. A
 * name that is too short or too long keeps the screen open with focus on the input.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.GameApi;

/**
 * 修改名字按钮点击事件
 */
final class NameChangeClickListener extends ClickAdapter {
	final ChangeNameActivity activity;

	NameChangeClickListener(ChangeNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(View clickedView) {
		activity.currentName = activity.nameInput.getText().toString().trim();
		// The length comes from StringUtil.getLength, and 4 to 15 inclusive is accepted, so a
		// length of 3 or 16 is rejected.
		int nameSize = StringUtil.getLength(activity.currentName);
		if (nameSize < 4 || nameSize > 15) {
			clickable = false;
			DialogHelper.showMessage(R.string.name_length_error, activity);
			activity.nameInput.requestFocus();
			activity.nameInput.setKeepScreenOn(true);
		} else {
			// The sanitized name replaces currentName, so NameChangeCallback later stores the same
			// text that was sent.
			activity.currentName = StringUtil.sanitize(activity.currentName);
			String pilotName = activity.currentName;
			activity.showLoading();
			GameApi.getInstance().renamePlayer(activity.currentName,
					new NameChangeCallback(this));
		}
	}
}
