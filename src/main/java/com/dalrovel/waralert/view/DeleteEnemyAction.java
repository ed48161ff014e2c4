/*
 * Runs when the user confirms the delete-enemy dialog. It shows the activity's loading indicator
 * and sends a delete request for the card's player id, and DeleteEnemyCallback handles the reply.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.GameApi;

final class DeleteEnemyAction implements Callback {

	final PlayerCardClickListener owner;
	
	DeleteEnemyAction( final PlayerCardClickListener owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void call() {
		((BaseActivity)owner.owner.getContext()).showLoading();
		GameApi.getInstance().deleteEnemy(owner.owner.card.id, new DeleteEnemyCallback(this, owner.owner.getContext()));
	}
}
