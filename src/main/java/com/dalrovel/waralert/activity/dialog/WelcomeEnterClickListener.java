/*
 * Enter button of WelcomeDialogActivity. It starts MainActivity, passing a one-element array
 * naming the welcome dialog, finishes the welcome dialog and sets the static mainStarted flag.
 * While that flag is true, later taps only log instead of starting MainActivity again.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.activity.MainActivity;

final class WelcomeEnterClickListener extends ClickAdapter {

    final WelcomeDialogActivity activity;

    WelcomeEnterClickListener(WelcomeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        if (MainActivity.mainStarted) {
            Logger.debug("WelcomeDialogActivity",
                    "MainActivity has start");
        } else {
            activity
                    .startDialog(
                            new String[] { "WelcomeDialogActivity" },
                            MainActivity.class);
            activity.finish();
            MainActivity.mainStarted = true;
            System.gc();
        }
    }

}
