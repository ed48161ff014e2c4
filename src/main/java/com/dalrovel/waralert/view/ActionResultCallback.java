/*
 * Handles the server reply to the accept or decline request that MessageButtonListener sends for a
 * type 5 message row, hiding the loading indicator and showing a message on either outcome. On
 * success it also dismisses the row and removes its item from the hosting MessageDialogActivity,
 * so the row's context must be that activity.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class ActionResultCallback extends JsonResponseHandler
{
	final MessageItemView owner;
	/**
	 * True for an accept; it picks the success message and decides whether the cached city list is
	 * cleared.
	 */
	boolean accepted;

	public ActionResultCallback(MessageItemView owner, boolean ok)
	{
		this.owner = owner;
		accepted = ok;
	}

	@Override
	public final void procFail()
	{
		DialogHelper.showMessage(R.string.notice1, owner.getContext());
		((BaseActivity) owner.getContext()).hideLoading();
	}

	@Override
	public final void procSucc()
	{
		((BaseActivity) owner.getContext()).hideLoading();
		if (accepted)
		{
			DialogHelper.showMessage(R.string.notice30, owner.getContext());
			// Cleared only after an accept; a successful refuse leaves AppBase.cityListA as it is.
			AppBase.cityListA = null;
		}
		else
		{
			DialogHelper.showMessage(R.string.notice2, owner.getContext());
		}
		DialogHelper.dismiss(owner);
		((MessageDialogActivity) owner.getContext()).removeItem(owner.item);
	}
}
