/*
 * Passes the row's current data to onItemUpdated on the host when the row's context is a
 * MessageDialogActivity; otherwise a click does nothing.
 */
package com.dalrovel.waralert.view;

import android.content.Context;
import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;

final class MessageRowClickListener extends ClickAdapter {
	
	final MessageRowView owner;
	
	MessageRowClickListener(MessageRowView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void click(View v) {
		Context c = owner.getContext();
		if (c instanceof MessageDialogActivity) {
			((MessageDialogActivity)c).onItemUpdated(owner.data);
		}
	}
	
}
