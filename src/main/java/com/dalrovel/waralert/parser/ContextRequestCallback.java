package com.dalrovel.waralert.parser;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;

import org.json.JSONObject;

// A handler bound to the screen that sent the request: a failed request hides its loading view and tells the player;
// a list load (msgWhat 1: the handlers of list loads never hide it themselves) hides it when the answer arrives.
public abstract class ContextRequestCallback extends JsonResponseHandler {
	private final int msgWhat;

	public ContextRequestCallback(Context context, int msgWhat) {
		super(context);
		this.msgWhat = msgWhat;
	}

	@Override
	public void setResultDatas(JSONObject resultDatas) {
		super.setResultDatas(resultDatas);
		if (msgWhat == 1 && context instanceof BaseActivity) {
			((BaseActivity) context).hideLoading();
		}
	}

	@Override
	public void procFail() {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).hideLoading();
		}
		DialogHelper.showMessage(R.string.error_invalid_network_message, context);
	}
}
