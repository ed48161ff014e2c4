/*
 * Opens a send intent addressed to AppBase.supportEmail. The subject joins the suggestion title,
 * the gem-short text, "Paypal" and the player id.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Intent;
import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

final class GemDialogEmailClickListener extends ClickAdapter {

    GemDialogEmailClickListener(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void click(View target) {
        String title = activity.getString(R.string.str_suggestion);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a String
        // array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppBase.supportEmail});

        intent.putExtra(Intent.EXTRA_SUBJECT, title + " " + activity.getString(R.string.str_gem_short)
                + " Paypal " + AppBase.pushInfo.id);
        activity.startActivity(intent);
    }
}
