/*
 * Handles the reply to clearing all messages. Either outcome shows a message and hides the loading
 * indicator; success also drops the three cached stage lists and redraws the tab currently
 * selected.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MessageSendResultCallback extends JsonResponseHandler {
	final MessageSendConfirmCallback callback;

	MessageSendResultCallback(final MessageSendConfirmCallback sendConfirmCallback) {
		super();
		callback = sendConfirmCallback;
	}

	@Override
	public final void procFail() {
		DialogHelper.showMessage(R.string.network_error, callback.listener.activity);
		callback.listener.activity.hideLoading();
	}

	@Override
	public final void procSucc() {
		DialogHelper.showMessage(R.string.delete_ok, callback.listener.activity);
		callback.listener.activity.hideLoading();
		// All three lists are cleared before the redraw below; a selected index other than 1, 2 or
		// 4 gets no redraw.
		AppBase.stageListC = null;
		AppBase.stageListA = null;
		AppBase.stageListB = null;
		if (callback.listener.activity.tabs.selectedIndex == 2) {
			callback.listener.activity.showTabTwoList();
		} else if (callback.listener.activity.tabs.selectedIndex == 1) {
			callback.listener.activity.showTabOneList();
		} else if (callback.listener.activity.tabs.selectedIndex == 4) {
			callback.listener.activity.showTabFourList();
		}
	}
}
