/*
 * Dispatches the settings dialog buttons by view id: two toggles flip shared audio flags, push
 * them to AppBase.instance and refresh the dialog, and the rest rate the game, open help, save and
 * close, or show an ad dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

final class SettingClickListener extends ClickAdapter {
	final SettingDialogActivity activity;

	SettingClickListener(final SettingDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(final View view) {

		switch (view.getId()) {
		case R.id.music_button:
			// music_button flips soundEnabled and calls updateMusicState; sound_button below flips
			// bkgMusicEnabled, and only that toggle also starts or cancels playback through
			// ToastUtil.
			AppBase.soundEnabled = !AppBase.soundEnabled;
			AppBase.instance.setSoundEnable(AppBase.soundEnabled);
			activity.updateMusicState();
			break;
		case R.id.sound_button:
			AppBase.bkgMusicEnabled = !AppBase.bkgMusicEnabled;
			AppBase.instance.setBkgMusicEnable(AppBase.bkgMusicEnabled);
			activity.updateSoundState();
			if (AppBase.bkgMusicEnabled)
				ToastUtil.playBackgroundMusic();
			else
				ToastUtil.cancel();
			break;
		case R.id.rate_game_btn:
			activity.openMarket();
			break;
		case R.id.support_btn:
			if (!HelpDialogActivity.isShowing) {
				activity.startDialog(null, HelpDialogActivity.class);
				HelpDialogActivity.isShowing = true;
			}
			break;
		case R.id.setting_confirm_button:
			activity.saveAndClose();
			break;
		case R.id.share_game_btn:
			activity.showAdDialog();
			break;
		}
	}
}
