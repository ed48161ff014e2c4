/*
 * Shows the legend dialog's footer layout on the right button and hides it with GONE on the left
 * button, so the hidden footer takes no space. Other view ids leave it unchanged.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

/**
 * show/hide local mission view
 */
final class LegendDialogClickListener extends ClickAdapter {

    LegendDialogClickListener(LegendDialogActivity act) {
        this.activity = act;
    }

    final LegendDialogActivity activity;

    @Override
    public void click(View target) {
        switch (target.getId()) {
            case R.id.right_btn:
                activity.footerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.left_btn:
                activity.footerLayout.setVisibility(View.GONE);
                break;
        }
    }
}
