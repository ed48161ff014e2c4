/*
 * Fills the gem dialog. When AppBase.rankList is null or empty, it loads the packages; otherwise
 * it builds views from the cached list.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;

/**
 * Refresh gems dialog when data loaded
 */
final class GemDialogRefreshRunnable implements Runnable {

    GemDialogRefreshRunnable(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void run() {
        if (AppBase.rankList == null || AppBase.rankList.size() == 0) {
            activity.loadGems();
        } else {
            activity.addGemViews();
        }
    }
}
