/*
 * Scrolls the legend dialog horizontally so the position centerX lands in the middle.
 */
package com.dalrovel.waralert.activity.dialog;

/**
 * Find current level, center align of it
 */
final class LegendDialogScrollRunnable implements Runnable {

    LegendDialogScrollRunnable(LegendDialogActivity dlg) {
        activity = dlg;
    }

    final LegendDialogActivity activity;

    @Override
    public void run() {
        if (activity.centerX > 0) {
            int deltaX = activity.contentLayout.getWidth() / 2;
            // With contentLayout 800 wide and centerX 1000, it scrolls to 600. A centerX from 1 to
            // 400 leaves the scroll as it was.
            if (activity.centerX > deltaX) {
                activity.scroll.scrollTo(activity.centerX - deltaX, 0);
            }
        } else {
            activity.scroll.scrollTo(0, 0);
        }
    }
}
