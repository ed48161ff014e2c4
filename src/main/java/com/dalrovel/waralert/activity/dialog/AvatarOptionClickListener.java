/*
 * Records which avatar option was tapped and redraws the highlighted choice, using the tapped
 * view's id as a 1-based position into avatarIds.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;

/**
 * 选择头像按钮事件
 */
final class AvatarOptionClickListener extends ClickAdapter {
    final ChangeAvatarDialogActivity activity;

    AvatarOptionClickListener(ChangeAvatarDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View clickedView) {
        activity.selectedAvatarId = clickedView.getId();
        // A view with id 3 reads avatarIds[2], so option ids must run from 1 to avatarIds.length.
        activity.selectedIndex = activity.avatarIds[activity.selectedAvatarId - 1];
        activity.showSelectedAvatar();
    }
}
