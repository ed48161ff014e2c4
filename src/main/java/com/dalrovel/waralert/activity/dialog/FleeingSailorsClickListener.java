/*
 * Routes the fleeing-sailors dialog buttons. The action button runs the step for the dialog type.
 * The view button sends an ignore request for the target's seamanLogId, which
 * FleeingSailorsActionHandler answers.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.GameApi;

final class FleeingSailorsClickListener extends ClickAdapter {

    FleeingSailorsClickListener(FleeingSailorsDialogActiviy act) {
        this.activity = act;
    }

    final FleeingSailorsDialogActiviy activity;

    @Override
    public void click(View target) {
        if (target.getId() == R.id.action_btn) {
            // Type 0 completes, 1 declines and 2 pays for removal through static helpers on the
            // activity; any other type does nothing.
            switch (activity.type) {
                case 0:
                    FleeingSailorsDialogActiviy.completeQuest(activity);
                    break;
                case 1:
                    FleeingSailorsDialogActiviy.declineQuest(activity);
                    break;
                case 2:
                    FleeingSailorsDialogActiviy.payForRemoval(activity);
                    break;
            }
        } else if (target.getId() == R.id.view_btn) {
            activity.showLoading();
            GameApi.getInstance().ignoreSeaman(activity.target.seamanLogId,
                    new FleeingSailorsActionHandler(this, activity));
        }
    }
}
