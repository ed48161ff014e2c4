/*
 * Loads the comment list for the message dialog: on success it parses the comments array into the
 * shared AppBase.messageList and then shows tab three; on failure it shows a network error.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MessageCommentsCallback extends JsonResponseHandler {
	final MessageDialogActivity activity;

	MessageCommentsCallback(final MessageDialogActivity dialogActivity) {
		super();
		activity = dialogActivity;
	}

	@Override
	public final void procFail() {
		activity.showMessage(R.string.network_error);
	}

	@Override
	public final void procSucc() {
		AppBase.messageList = DataParser.parseMessageList(resultDatas
				.optJSONArray("comments"));
		activity.showTabThreeList();
	}
}
