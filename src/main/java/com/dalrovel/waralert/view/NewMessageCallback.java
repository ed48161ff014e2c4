/*
 * Handles the server answer for a new comment. Both paths hide the loading indicator through the
 * host activity, which must be a DialogActivity. On success, it builds a row from the player's
 * name and flag, the composer's targetId as owner and the stored message, and adds it at the top.
 * On failure, it shows an error message.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class NewMessageCallback extends JsonResponseHandler {
	
	final SendClickListener owner;
	
	NewMessageCallback(SendClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void procFail() {
		((DialogActivity)owner.owner.getContext()).hideLoading();
		DialogHelper.showMessage(R.string.msg_card_exec_fail, owner.owner.getContext());
	}
	
	@Override
	public final void procSucc() {
		((DialogActivity)owner.owner.getContext()).hideLoading();
		ItemChange item = new ItemChange();
		item.senderId = AppBase.instance.getPlayerId();
		item.senderName = AppBase.pushInfo.name;
		item.flag = AppBase.pushInfo.flag;
		item.ownerId = owner.owner.targetId;
		item.time = owner.owner.getContext().getString(R.string.label_just_now);
		item.content = owner.owner.message;
		item.replyFlag = 0;
		owner.owner.addMessage(item);
	}
	
}
