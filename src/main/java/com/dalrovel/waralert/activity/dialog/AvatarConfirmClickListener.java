/*
 * Handles the confirm button of the avatar dialog. It refuses to close while nothing is chosen.
 * Otherwise it records the chosen avatar locally and on the server only when it differs from the
 * current one, then closes the dialog. It reads selectedIndex, which AvatarOptionClickListener
 * fills in.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

/** 确认选择头像按钮 */
final class AvatarConfirmClickListener extends ClickAdapter {
    final ChangeAvatarDialogActivity activity;

    AvatarConfirmClickListener(ChangeAvatarDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View clickedView) {
        // A selectedIndex of 0 means no avatar has been picked yet, so the dialog shows a message
        // and stays open.
        if (activity.selectedIndex == 0) {
            DialogHelper.showMessage(R.string.no_sel_head, activity);
        } else {
            // Picking the avatar already in use sends no request, but the dialog still closes.
            if (activity.selectedIndex != AppBase.pushInfo.avatarId) {
                ChangeAvatarDialogActivity.markChanged(activity);
                AppBase.pushInfo.avatarId = activity.selectedIndex;
                GameApi.getInstance().changeAvatar(activity.selectedIndex);
            }
            activity.close();
        }
    }
}
