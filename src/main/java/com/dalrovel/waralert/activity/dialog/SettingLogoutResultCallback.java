/*
 * After a successful player reset it shows the new-user tip, hides loading, clears local user
 * data, logs out AppBase.instance and restarts the game, in that order.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class SettingLogoutResultCallback extends ContextRequestCallback {
	final SettingLogoutListener listener;

	SettingLogoutResultCallback(final SettingLogoutListener logoutListener,
			final Context context) {
		super(context, 0);
		listener = logoutListener;
	}

	@Override
	public final void procSucc() {
		DialogHelper.showMessage(R.string.tips_new_user, listener.activity);
		listener.activity.hideLoading();
		listener.activity.clearUserData();
		AppBase.instance.logout();
		listener.activity.restartGame();
	}

}
