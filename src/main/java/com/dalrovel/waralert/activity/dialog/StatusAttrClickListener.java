/*
 * Spends one free attribute point per click in StatusDialogActivity. Each of the three add buttons
 * raises the matching AppBase.pushInfo attribute and the activity's local counter, then lowers
 * attrValue. The stats are redrawn afterwards. allowRequest is set to true on every click that
 * passes the point check.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;

final class StatusAttrClickListener extends ClickAdapter {

    final StatusDialogActivity activity;

    StatusAttrClickListener(StatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        // With no points left, the click is refused before allowRequest or any count changes; e.g.
        // an attrValue of 1 allows exactly one more increment.
        if (AppBase.pushInfo.attrValue <= 0) {
            DialogHelper.showMessage(R.string.status_no_attribute_point,
                    activity);
            return;
        } else
            activity.allowRequest = true;
        switch (v.getId()) {
        case R.id.playerProfile_add1Button:
            AppBase.pushInfo.attrA++;
            activity.countA++;
            AppBase.pushInfo.attrValue--;
            break;
        case R.id.playerProfile_add2Button:
            AppBase.pushInfo.attrB++;
            activity.countB++;
            AppBase.pushInfo.attrValue--;
            break;
        case R.id.playerProfile_add3Button:
            AppBase.pushInfo.attrC++;
            activity.countC++;
            AppBase.pushInfo.attrValue--;
            break;
        // Other view ids change no attribute, but they still set allowRequest and reach
        // refreshStats.
        default:
            break;
        }
        activity.refreshStats();
    }

}
