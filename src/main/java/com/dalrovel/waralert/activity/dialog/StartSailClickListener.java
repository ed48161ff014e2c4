/*
 * Records a tapped avatar icon. The view id is used as a 1-based index into iconResIds, so id 3
 * selects iconResIds[2]; that value becomes AppBase.pushInfo.avatarId before the selection is
 * redrawn.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.common.view.ClickAdapter;

final class StartSailClickListener extends ClickAdapter {

    final StartSailDialogActivity activity;

    StartSailClickListener(StartSailDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        activity.selectedId = v.getId();
        AppBase.pushInfo.avatarId = activity.iconResIds[activity.selectedId - 1];
        activity.updateSelection();
    }
    
}
