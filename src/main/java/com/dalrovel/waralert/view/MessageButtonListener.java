/*
 * Dispatches taps on a message row's accept and decline buttons by message type. For type 5,
 * accept sends a confirm request unless the item count has reached its limit, and decline sends a
 * refuse request; both use an ActionResultCallback. For type 3, accept requests the other player's
 * info through PlayerInfoCallback. Decline calls performAction directly while the seaman count is
 * below the boat's maximum, and otherwise sends an attack request handled by ExchangeCallback.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class MessageButtonListener extends ClickAdapter
{
	final MessageItemView owner;

	MessageButtonListener(MessageItemView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void click(View target)
	{
		int id = target.getId();
		if (id == R.id.acceptButton)
		{
			if (owner.item.type == 5)
			{
				// At or above the limit held in imageCache.jsonObjValue, no request is sent and
				// notice22 is shown instead.
				if (AppBase.pushInfo.itemCount >= AppBase.imageCache.jsonObjValue)
				{
					DialogHelper.showMessage(R.string.notice22, owner
							.getContext());
					return;
				}
				else
				{
					((BaseActivity) owner.getContext()).showLoading();
					GameApi.getInstance().confirmFriend(owner.item.messageId,
							owner.item.extraId,
							new ActionResultCallback(owner, true));
					return;
				}
			}

			if (owner.item.type == 3)
			{
				MessageDialogActivity.activeInstance.showLoading();
				GameApi.getInstance().visitFriend(owner.item.messageId,
						new PlayerInfoCallback(owner, owner.getContext()));
			}
		}
		else if (id == R.id.declineButton)
		{
			if (owner.item.type == 5)
			{
				((BaseActivity) owner.getContext()).showLoading();
				GameApi.getInstance().refuseFriend(owner.item.messageId,
						owner.item.extraId,
						new ActionResultCallback(owner, false));
				return;
			}
			if (owner.item.type == 3)
			{
				// With 40 seamen and a maximum of 50, performAction runs; at 50 the attack request
				// is sent.
				if (AppBase.pushInfo.seamanCount < AppBase.pushInfo.boat.maxSeamanCount)
				{
					MessageDialogActivity.activeInstance.performAction(null);
					return;
				}
				else
				{
					MessageDialogActivity.activeInstance.showLoading();
					GameApi.getInstance().attackPlayer(owner.item.messageId,
							new ExchangeCallback(owner, owner.getContext()));
					return;
				}
			}
		}
	}
}
