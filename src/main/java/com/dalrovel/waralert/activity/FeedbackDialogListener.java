/*
 * Answers the choice dialog that LoadingActivity shows. Confirm opens a send intent addressed to
 * the support email, with a subject built from the app name and the player's push id. Either
 * answer finishes the activity.
 */
package com.dalrovel.waralert.activity;

import android.content.Intent;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

//Send Email out
final class FeedbackDialogListener implements com.dalrovel.waralert.view.ChoiceListener{
	final LoadingActivity activity;
	FeedbackDialogListener(LoadingActivity activity){
		this.activity=activity;
	}

	@Override
	public final void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] {AppBase.supportEmail});
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name )+" apply for \"Role has been frozen\" "+ AppBase.pushInfo.id);
		activity.startActivity(intent);
		// The activity finishes right after the send intent starts, so it is gone from the back
		// stack.
		activity.finish();
		System.gc();
	}

	@Override
	public final void onCancel() {
		activity.finish();
		System.gc();
	}
}
