package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.activity.PopupDismissListener;

// Guide finger over the pending list dismissed: answer the pending requests.
final class SocialGuideListener implements PopupDismissListener {

    final SocialDialogActivity activity;

    SocialGuideListener(SocialDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        SocialDialogActivity.replyPendingRequests(activity);
    }

}
