package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.view.Callback;

/**
 * Shows the waiting state and reloads the gem list in a background thread.
 */
final class GemDialogReloadCallback implements Callback {

    GemDialogReloadCallback(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void call() {
        activity.showLoading();
        activity.firstLoad = true;
        new GemDialogReloadThread(this).start();
    }
}
