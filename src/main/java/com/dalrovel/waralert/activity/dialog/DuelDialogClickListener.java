/*
 * Shows the duel dialog's container on the right button and hides it on the left button. Other
 * view ids are ignored.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

/**
 * 左右切换button 点击事件类
 */
final class DuelDialogClickListener extends ClickAdapter {

    DuelDialogClickListener(DuelDialogActivity act) {
        this.activity = act;
    }

    final DuelDialogActivity activity;

    @Override
    public void click(View target) {
        switch (target.getId()) {
            case R.id.right_btn:
                activity.container.setVisibility(View.VISIBLE);
                break;
            case R.id.left_btn:
                // GONE rather than INVISIBLE, so the hidden container takes no layout space.
                activity.container.setVisibility(View.GONE);
                break;
        }
    }
}
