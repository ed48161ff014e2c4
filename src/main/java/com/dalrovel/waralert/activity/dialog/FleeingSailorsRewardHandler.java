/*
 * Applies the reply to the sailor reward step. Unless errorCode is 101, it charges the target's
 * coin cost and adds its sailors. In every case it pops the scene, refreshes the new current
 * scene, clears AppBase.scoreA and closes the dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class FleeingSailorsRewardHandler extends ContextRequestCallback {

    FleeingSailorsRewardHandler(FleeingSailorsDialogActiviy act, Context context) {
        super(context, 0);
        this.activity = act;
    }

    final FleeingSailorsDialogActiviy activity;

    @Override
    public void procSucc() {
        activity.hideLoading();

        if (resultDatas.optInt("errorCode") == 101) {
            DialogHelper.showMessage(R.string.tip_sailors_error, MainActivity.k);
        } else {
            AppBase.pushInfo.coinCount -= activity.target.coinCost;
            AppBase.pushInfo.seamanCount += activity.target.number;
        }

        // The refresh must come after popScene2 so that it reaches the scene now on top.
        AppBase.popScene2();
        AppBase.getCurrentScene().refreshData();
        AppBase.scoreA = null;
        activity.loading = true;
        activity.close();
    }
}
