/*
 * Handles clicks on a player card. The avatar shows loading and requests that player's data, and
 * PlayerInfoCallback2 handles the reply. The action icon opens a confirmation dialog whose action
 * deletes the player as a friend in mode 0 or as an enemy in mode 1.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.GameApi;

final class PlayerCardClickListener extends ClickAdapter {

	final PlayerCardView owner;
	
	PlayerCardClickListener( final PlayerCardView owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void click( final View v ) {
		if(v.getId() == R.id.avatarView ){
			((BaseActivity)owner.getContext()).showLoading();
			GameApi.getInstance().visitFriend(owner.card.id, new PlayerInfoCallback2(owner, owner.getContext()));
		}
		else if( v.getId() == R.id.actionIcon ){
			// Other modes, such as 2, which ThreeSlotListView passes for cityListC, open no
			// dialog.
			if(owner.mode == 0){
				DialogHelper.show(new SimpleDialogView(R.layout.view_simple_dialog,
						owner.getContext(),new DeleteFriendAction(this)));
			}
			else if( owner.mode == 1){
				DialogHelper.show(new SimpleDialogView(R.layout.view_simple_dialog1,
						owner.getContext(),new DeleteEnemyAction(this)));
			}
		}
	}
}
