/*
 * Updates the VIP countdown in StatusDialogActivity from the reply's "vipRemainTime". A value of
 * zero sets vipStatus to 0 and hides lockTimeView. Any other value is stored and shown after
 * formatting by TimeFormatter. A failed request changes nothing.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import org.json.JSONException;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class StatusVipCallback extends JsonResponseHandler {

    final StatusDialogActivity activity;

    StatusVipCallback(StatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
    }

    @Override
    public void procSucc() {
        try {
            // getInt throws when the key is missing or not numeric, and the catch then leaves both
            // the status and the view unchanged.
            int time = this.resultDatas.getInt("vipRemainTime");
            if (time == 0) {
                AppBase.pushInfo.vipStatus = 0;
                activity.lockTimeView.setVisibility(View.INVISIBLE);
            } else {
                AppBase.pushInfo.vipRemainTime = time;
                activity.lockTimeView.setText(activity.getString(
                        R.string.vip_remain_hour,
                        TimeFormatter.formatDuration(AppBase.pushInfo.vipRemainTime)));
            }
        } catch (JSONException e) {
        }
    }

}
