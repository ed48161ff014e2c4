/*
 * On a successful removal, shows the ignored message, clears AppBase.scoreB, charges the target's
 * coin cost locally and closes the dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class FleeingSailorsRemoveHandler extends ContextRequestCallback {

    FleeingSailorsRemoveHandler(FleeingSailorsDialogActiviy act, Context context) {
        super(context, 0);
        this.activity = act;
    }

    final FleeingSailorsDialogActiviy activity;

    @Override
    public void procSucc() {
        activity.hideLoading();
        DialogHelper.showMessage(R.string.result_ignored_sailors, activity);
        AppBase.scoreB = null;
        activity.loading = true;
        // The deduction uses the local target.coinCost; nothing from the reply is read here.
        AppBase.pushInfo.coinCount -= activity.target.coinCost;
        activity.close();
    }
}
