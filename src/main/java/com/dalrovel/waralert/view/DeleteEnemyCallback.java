/*
 * Handles a successful delete-enemy request. It hides the loading indicator, shows a confirmation
 * message, removes the card's entry from AppBase.cityListB and asks the social dialog to reload
 * its current tab. It reaches the card through the chain of owners: callback, action, listener,
 * card view.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class DeleteEnemyCallback extends ContextRequestCallback {

	final DeleteEnemyAction owner;
	
	DeleteEnemyCallback( final DeleteEnemyAction owner, final Context context ) {
		super(context, 0);
		this.owner = owner;
	}
	
	@Override
	public final void procSucc() {
		((BaseActivity)owner.owner.owner.getContext()).hideLoading();
		DialogHelper.showMessage(R.string.dialog_delete_friend, owner.owner.owner.getContext());
		// cityListB is the list that ThreeSlotListView pages for category 1, which is also the
		// enemy mode that PlayerCardClickListener maps to DeleteEnemyAction.
		AppBase.cityListB.remove(owner.owner.owner.card);
		((SocialDialogActivity)owner.owner.owner.getContext()).reloadCurrentTab();
	}
}
