/*
 * Validates the composer's input and sends it as a new comment or a reply.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class SendClickListener extends ClickAdapter {
	
	final MessageComposerView owner;
	
	SendClickListener(MessageComposerView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		// The text is trimmed and sanitized before measuring, and the result is kept in
		// owner.message for the response callbacks.
		owner.message = owner.input.getText().toString().trim();
		owner.message = StringUtil.sanitize(owner.message);
		// The limit counts bytes in the default charset, not characters. With UTF-8, 150 ASCII
		// letters pass, while 51 three-byte characters make 153 bytes and are rejected.
		int len = owner.message.getBytes().length;
		if (len==0) {
			DialogHelper.showMessage(R.string.msg_compose_invalid_content, owner.getContext());
			return;
		}
		if (len>150) {
			DialogHelper.showMessage(owner.getContext().getString(R.string.msg_compose_length_out_of_limit, 150), owner.getContext());
			return;
		}
		((DialogActivity)owner.getContext()).showLoading();
		// With no reply target, the text is posted to targetId. A reply goes to the replied-to
		// sender only when targetId is the player's own id.
		if (owner.replyTo==null) {
			GameApi.getInstance().addComment(owner.targetId, owner.message, new NewMessageCallback(this));
		}
		else if (owner.replyTo!=null && owner.targetId==AppBase.instance.getPlayerId()) {
			GameApi.getInstance().replyComment(owner.replyTo.senderId, owner.message, new ReplyCallback(this));
		}
	}
	
}
