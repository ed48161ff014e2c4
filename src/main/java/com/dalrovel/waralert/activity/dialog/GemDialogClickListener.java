/*
 * Closes the gem dialog on any click; the tapped view is not examined.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

/**
 * Close dialog window
 */
final class GemDialogClickListener extends ClickAdapter {

    GemDialogClickListener(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void click(View target) {
        activity.close();
    }
}
