/*
 * Handles the reply to the view request from a type 3 message row by parsing its playerInfo
 * object. A parsed player is stored in AppBase.armyData and MessageDialogActivity.activeInstance
 * finishes with action 1. A null result shows notice1 instead, and the loading indicator is hidden
 * in both cases.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class PlayerInfoCallback extends ContextRequestCallback
{
	final MessageItemView owner;

	PlayerInfoCallback(MessageItemView owner, Context context)
	{
		super(context, 0);
		this.owner = owner;
	}

	@Override
	public final void procSucc()
	{
		OtherPlayerInfo info = DataParser.parseOtherPlayer(resultDatas
				.optJSONObject("playerInfo"));
		MessageDialogActivity.activeInstance.hideLoading();
		if (info != null)
		{
			AppBase.armyData = info;
			MessageDialogActivity.activeInstance.finishWithAction(1);
		}
		else
		{
			DialogHelper.showMessage(R.string.notice1, owner.getContext());
		}
	}
}
