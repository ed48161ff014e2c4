/*
 * Finishes a rename request. On success it stores the new name in AppBase.pushInfo.name, confirms,
 * returns result -1 (Activity.RESULT_OK) and closes. On failure it shows an error and leaves the
 * screen open.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

//修改名字回调
final class NameChangeCallback extends JsonResponseHandler {
	final NameChangeClickListener listener;

	NameChangeCallback(NameChangeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void procFail() {
		DialogHelper.showMessage(R.string.err_data, listener.activity);
		listener.activity.hideLoading();
	}

	@Override
	public void procSucc() {
		// currentName holds the sanitized text that NameChangeClickListener sent.
		AppBase.pushInfo.name = listener.activity.currentName;
		listener.activity.hideLoading();
		DialogHelper.showMessage(R.string.name_changed, listener.activity);
		listener.activity.setResult(-1);
		listener.activity.close();
	}
}
