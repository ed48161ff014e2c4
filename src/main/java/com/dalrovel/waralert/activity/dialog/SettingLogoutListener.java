/*
 * Runs when the logout confirmation is accepted: it shows the loading indicator and asks GameApi
 * to reset the player, with SettingLogoutResultCallback handling the reply.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.Callback;

final class SettingLogoutListener implements Callback {
	final SettingDialogActivity activity;

	SettingLogoutListener(final SettingDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void call() {
		activity.showLoading();
		GameApi.getInstance().resetPlayer(new SettingLogoutResultCallback(this, activity));
	}
}
