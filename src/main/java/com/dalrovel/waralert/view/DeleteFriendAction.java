/*
 * Runs when the user confirms the delete-friend dialog. It shows the activity's loading indicator
 * and sends a delete request for the card's player id, and DeleteFriendCallback receives the
 * answer.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.GameApi;

final class DeleteFriendAction implements Callback {

	final PlayerCardClickListener owner;
	
	DeleteFriendAction( final PlayerCardClickListener owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void call() {
		((BaseActivity)owner.owner.getContext()).showLoading();
		// owner.owner is the PlayerCardView whose bound card is being deleted.
		GameApi.getInstance().deleteFriend(owner.owner.card.id, new DeleteFriendCallback(this, owner.owner.getContext()));
	}
}
