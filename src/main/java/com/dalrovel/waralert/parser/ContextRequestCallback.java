package com.dalrovel.waralert.parser;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;

// A handler bound to the screen that sent the request: a failed request hides its loading view and tells the player.
public abstract class ContextRequestCallback extends JsonResponseHandler {

	public ContextRequestCallback(Context context, int msgWhat) {
		super(context);
	}

	@Override
	public void procFail() {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).hideLoading();
		}
		DialogHelper.showMessage(R.string.error_invalid_network_message, context);
	}
}
