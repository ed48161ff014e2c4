/*
 * Popup-dismiss listener that reloads SocialDialogActivity's current tab each time the popup
 * closes.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.activity.PopupDismissListener;

final class SocialRefreshListener implements PopupDismissListener {

    final SocialDialogActivity activity;

    SocialRefreshListener(SocialDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.reloadCurrentTab();
    }

}
