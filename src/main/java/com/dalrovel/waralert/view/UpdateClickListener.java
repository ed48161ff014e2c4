/*
 * Handles the update dialog's buttons. Confirm opens AppBase.imageCache.gameUrl through an
 * ACTION_VIEW intent, dismisses the dialog and finishes the hosting activity. Any other button
 * only dismisses.
 */
package com.dalrovel.waralert.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

final class UpdateClickListener extends ClickAdapter {

	UpdateClickListener(UpdateNoticeView owner) {
		this.owner = owner;
	}
	
	@Override
	public void click(View source) {
       if (source.getId() == R.id.dialog_btn_confirm) {
           Uri uri = Uri.parse(AppBase.imageCache.gameUrl);
           // The owner's context must be an Activity, or this cast fails.
           Activity activity = (Activity) owner.getContext();
           activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
           DialogHelper.dismiss(owner);
           activity.finish();
           System.gc();
       } else {
           // ignore upgrade
    	   DialogHelper.dismiss(owner);
       }
	}
	
	final UpdateNoticeView owner;
}
