/*
 * Handles the server answer for a reply. Failure shows an error and hides the loading indicator.
 * Success adds a row with the replied-to sender's id, name and flag, the player as owner and
 * replyFlag 1. It then clears replyTo, the stored message and the hint, so the next send is a new
 * comment.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class ReplyCallback extends JsonResponseHandler {
	
	final SendClickListener owner;
	
	ReplyCallback(SendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void procFail() {
		DialogHelper.showMessage(R.string.msg_card_exec_fail, owner.owner.getContext());
		((DialogActivity)owner.owner.getContext()).hideLoading();
	}

	@Override
	public final void procSucc() {
		((DialogActivity)owner.owner.getContext()).hideLoading();
		//刷新评论列表
		ItemChange msg = new ItemChange();
		// replyTo must still be set here, because it is cleared only after the row is built.
		msg.senderId = owner.owner.replyTo.senderId;
		msg.senderName = owner.owner.replyTo.senderName;
		msg.flag = owner.owner.replyTo.flag;
		msg.ownerId = AppBase.instance.getPlayerId();
		msg.replyFlag = 1;
		msg.content = owner.owner.message;
		msg.time = owner.owner.getContext().getString(R.string.label_just_now);
		owner.owner.addMessage(msg);
		owner.owner.replyTo = null;
		owner.owner.message = null;
		owner.owner.input.setHint("");
	}

}
