/*
 * Handles the reply to the attack request sent from a type 3 message row's decline button, parsing
 * it as an AttackResult. A positive errorCode is handled by its code: 101 refreshes the seaman
 * count when the reply carries one and runs performAction again, 102 shows notice6, and any other
 * code does nothing. Without an error, a non-empty seqs list is stored in AppBase.battleState and
 * the message activity finishes with action 2; otherwise notice1 is shown.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class ExchangeCallback extends ContextRequestCallback
{
	final MessageItemView owner;

	ExchangeCallback(MessageItemView owner, Context context)
	{
		super(context, 0);
		this.owner = owner;
	}

	@Override
	public final void procSucc()
	{
		MessageDialogActivity.activeInstance.hideLoading();
		AttackResult result = DataParser
				.parseBattleResult(resultDatas);
		if (result.errorCode > 0)
		{
			switch (result.errorCode)
			{
			case 101:
				// The default of -1 marks a missing field, so only a value of zero or more
				// overwrites pushInfo.seamanCount.
				int newCount = resultDatas.optInt("seamanCount",
						-1);
				if (newCount >= 0)
				{
					AppBase.pushInfo.seamanCount = newCount;
				}
				MessageDialogActivity.activeInstance.performAction(null);
				break;
			case 102:
				DialogHelper.showMessage(R.string.notice6,
						owner.getContext());
				break;
			}
		}
		else if ((result.seqs != null) && (result.seqs.size() > 0))
		{
			AppBase.battleState = result;
			MessageDialogActivity.activeInstance.finishWithAction(2);
		}
		else
		{
			DialogHelper.showMessage(R.string.notice1, owner.getContext());
		}
	}
}
