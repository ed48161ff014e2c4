/*
 * Settings dialog that shows the sound and music state, the version, and buttons for rating,
 * sharing, support mail and confirmation, all handled by one shared click listener.
 * updateMusicState and updateSoundState redraw the two rows from AppBase flags and can be called
 * again after a toggle. The other public methods carry out the button actions: sending a feedback
 * mail, opening the store page, showing an advertising dialog, saving and closing, clearing user
 * data and restarting the game from the loading screen. close returns RESULT_OK only if hasChanged
 * was set.
 */
package com.dalrovel.waralert.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.SimpleDialogView;

public class SettingDialogActivity extends DialogActivity {
	public static boolean isShowing = false;

	Button musicButton;

	Button soundButton;

	Button rateButton;

	Button shareButton;

	Button contactButton;

	Button confirmButton;

	ImageView musicIcon;

	ImageView soundIcon;

	TextView versionText;

	/**
	 * Set only by saveAndClose and read by close to decide the result.
	 */
	boolean hasChanged = false;

	@Override
	protected final void onResumeHook() {

	}

	@Override
	protected final void onPauseHook() {

	}

	@Override
	public final void close() {
		isShowing = false;
		if (hasChanged) {
			setResult(Activity.RESULT_OK);
		}
		finish();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.setting_dialog);
		super.onCreate(savedInstanceState);
		musicIcon = (ImageView) findViewById(R.id.music_icon);
		musicButton = (Button) findViewById(R.id.music_button);
		soundIcon = (ImageView) findViewById(R.id.sound_icon);
		soundButton = (Button) findViewById(R.id.sound_button);
		versionText = (TextView) findViewById(R.id.version_text);

		// The version line is filled from AppBase.pushInfo.id.
		versionText.setText(getString(
				R.string.setting_version_text, AppBase.pushInfo.id));

		rateButton = (Button) findViewById(R.id.rate_game_btn);
		contactButton = (Button) findViewById(R.id.support_btn);
		shareButton = (Button) findViewById(R.id.share_game_btn);
		confirmButton = (Button) findViewById(R.id.setting_confirm_button);
		SettingClickListener clickListener = new SettingClickListener(this);
		musicButton.setOnClickListener(clickListener);
		soundButton.setOnClickListener(clickListener);
		rateButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		contactButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// Draws the current on or off state of both rows once at start.
		updateMusicState();
		updateSoundState();
	}

	public final void updateMusicState() {
		// The music row reflects AppBase.soundEnabled.
		if (AppBase.soundEnabled) {
			musicIcon.setImageResource(R.drawable.effect_s);
			musicButton.setText(R.string.setting_on);
		} else {
			musicIcon.setImageResource(R.drawable.effect_n);
			musicButton.setText(R.string.setting_off);
		}
	}

	public final void updateSoundState() {
		// The sound row reflects AppBase.bkgMusicEnabled.
		if (AppBase.bkgMusicEnabled) {
			soundIcon.setImageResource(R.drawable.music_s);
			soundButton.setText(R.string.setting_on);
		} else {
			soundIcon.setImageResource(R.drawable.music_n);
			soundButton.setText(R.string.setting_off);
		}
	}

	public final void sendFeedbackEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		// The recipient is AppBase.supportEmail, and the subject is the app name followed by " GM
		// " and the player's pushInfo id.
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {AppBase.supportEmail});
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " GM " + AppBase.pushInfo.id);
		startActivity(intent);
	}

	public final void showAdDialog() {
		// The advertising dialog gets a SettingLogoutListener bound to this activity.
		DialogHelper.show(new SimpleDialogView(
				R.layout.advertising_dialog, this, new SettingLogoutListener(
						this)));
	}

	public final void openMarket() {
		try {
			// First tries the market scheme with this app's package name.
			String uriString = "market://details?id=" + getPackageName();
			Uri uri = Uri.parse(uriString);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Throwable e) {
			// No market app available, fall back to the web store page.
			String uriString = "https://market.android.com/details?id=" + getPackageName();
			Uri webUri = Uri.parse(uriString);
			Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
			startActivity(webIntent);
		}
	}

	public final void saveAndClose() {
		hasChanged = true;
		Intent intent = new Intent();
		// actionType 1 in the result intent tells the caller which action ended the dialog.
		intent.putExtra("actionType", 1);
		setResult(Activity.RESULT_OK, intent);
		finish();
		isShowing = false;
		System.gc();
	}

	// Drops the running game's data before the account is reset.
	public final void clearUserData() {
		AppBase.resetState();
		ToastUtil.cancel();
	}

	// Closes the game screens and starts again from the loading screen.
	public final void restartGame() {
		// MainActivity's static started and loaded flags outlive the finished activity, so they
		// are cleared before LoadingActivity starts again.
		isShowing = false;
		if (MainActivity.instance != null) {
			MainActivity.instance.finish();
		}
		MainActivity.started = false;
		MainActivity.loaded = false;
		startActivity(new Intent(this, LoadingActivity.class));
		finish();
		System.gc();
	}
}
