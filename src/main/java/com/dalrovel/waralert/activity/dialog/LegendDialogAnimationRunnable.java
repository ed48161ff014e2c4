/*
 * Starts the zoom_in_out animation on the given image, loading it with the legend dialog as
 * context. As a Runnable, it can be posted to run later.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dalrovel.waralert.R;

/**
 * Animate given image
 */
final class LegendDialogAnimationRunnable implements Runnable {

    private final ImageView imageView;
    LegendDialogAnimationRunnable(LegendDialogActivity act, ImageView image) {
        this.activity = act;
        this.imageView = image;
    }

    final LegendDialogActivity activity;

    @Override
    public void run() {
        imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_in_out));
    }
}
