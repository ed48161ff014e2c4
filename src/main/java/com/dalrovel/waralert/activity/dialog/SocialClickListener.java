/*
 * Click handler for SocialDialogActivity's two action buttons. The friend-list button only opens
 * the loading dialog. The player-list button flips the static pageCount between 0 and 1 and
 * relabels actionButton to match. It then invalidates the adapter of the selected tab, the pending
 * adapter at index 1 or the request adapter at index 2, so that list is redrawn.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;

final class SocialClickListener extends ClickAdapter {

    final SocialDialogActivity activity;

    SocialClickListener(SocialDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.friendList_actionButton) {
            activity.showLoadingDialog();
        } else if (v.getId() == R.id.playerList_actionButton) {
            // pageCount is static, so the toggled value outlives this activity instance; 1 becomes
            // 0 and any other value becomes 1.
            if (SocialDialogActivity.pageCount == 1) {
                SocialDialogActivity.pageCount = 0;
                activity.actionButton.setText(R.string.social_friendList_pending);
            } else {
                SocialDialogActivity.pageCount = 1;
                activity.actionButton.setText(R.string.social_friendList_request);
            }
            if (activity.tabBar.selectedIndex == 1 && activity.pendingAdapter != null)
                activity.pendingAdapter.notifyDataSetInvalidated();
            else if (activity.tabBar.selectedIndex == 2 && activity.requestAdapter != null)
                activity.requestAdapter.notifyDataSetInvalidated();
        }
    }

}
