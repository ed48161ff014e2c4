/*
 * Runs once the clear-messages dialog is confirmed: it shows the loading indicator and asks
 * GameApi to clear all messages, reporting to MessageSendResultCallback.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.Callback;

final class MessageSendConfirmCallback implements Callback {
	final MessageSendClickListener listener;

	MessageSendConfirmCallback(final MessageSendClickListener sendClickListener) {
		listener = sendClickListener;
	}

	@Override
	public final void call() {
		listener.activity.showLoading();
		GameApi.getInstance()
				.clearAllMessages(new MessageSendResultCallback(this));
	}
}
