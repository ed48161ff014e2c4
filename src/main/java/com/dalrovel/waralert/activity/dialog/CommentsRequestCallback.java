/*
 * Stores the comments in the server reply in AppBase.historyList and asks CommentDialogActivity to
 * show them. Failure handling is left to ContextRequestCallback.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

//评论请求回调
final class CommentsRequestCallback extends ContextRequestCallback {
	final CommentDialogActivity activity;

	CommentsRequestCallback(CommentDialogActivity commentDialogActivity, Context context) {
		super(context, 1);
		this.activity = commentDialogActivity;
	}

	@Override
	public void procSucc() {
		// The list is replaced before showComments runs, which reads the new list.
		AppBase.historyList = DataParser.parseMessageList(this.resultDatas.optJSONArray("comments"));
		activity.showComments();
	}

}
