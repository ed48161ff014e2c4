/*
 * Routes StatusDialogActivity's two buttons to its static request methods: the cancel button id
 * calls requestItemUse and the ok button id calls requestStatusUpdate. Any other view id is
 * ignored.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

final class StatusButtonClickListener extends ClickAdapter {

    final StatusDialogActivity activity;

    StatusButtonClickListener(StatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
        case R.id.playerProfile_cancelButton:
            StatusDialogActivity.requestItemUse(activity);
            break;
        case R.id.playerProfile_okButton:
            StatusDialogActivity.requestStatusUpdate(activity);
            break;
        default:
            break;
        }
    }

}
