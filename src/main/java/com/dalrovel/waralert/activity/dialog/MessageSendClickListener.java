/*
 * Click handler that asks for confirmation before clearing all messages, handing a
 * MessageSendConfirmCallback to a simple dialog that runs it on confirm.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.SimpleDialogView;

final class MessageSendClickListener extends ClickAdapter {
	final MessageDialogActivity activity;

	MessageSendClickListener(final MessageDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(final View view) {
		// There is nothing to clear when all three cached stage lists are null or empty, so the
		// click is ignored and no dialog opens.
		if (((AppBase.stageListC == null) || (AppBase.stageListC.size() == 0))
				&& ((AppBase.stageListB == null)
						|| (AppBase.stageListB.size() == 0))
				&& ((AppBase.stageListA == null) || (AppBase.stageListA.size() == 0)))
			return;
		DialogHelper.show(new SimpleDialogView(
				R.layout.view_simple_dialog, activity,
				new MessageSendConfirmCallback(this)));
	}
}
