package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;

/**
 * Handle initial load error when dialog opened and data not loaded
 */
final class GemDialogErrorRunnable implements Runnable {

    GemDialogErrorRunnable(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void run() {
        activity.showMessage(R.string.msg_error_gem_load);
        GemDialogActivity.showNoticeDialog(activity);
    }
}
