package com.dalrovel.waralert.activity.dialog;

/**
 * Request gem list in a background thread
 */
final class GemDialogReloadThread extends Thread {

    final GemDialogReloadCallback callback;
    GemDialogReloadThread(GemDialogReloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.startPayment();
    }
}
