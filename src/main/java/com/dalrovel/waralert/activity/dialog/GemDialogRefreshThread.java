package com.dalrovel.waralert.activity.dialog;

/**
 * Request gem list in a background thread
 */
final class GemDialogRefreshThread extends Thread {
    GemDialogRefreshThread(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void run() {
        activity.startPayment();
    }
}
