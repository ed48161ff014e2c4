/*
 * Handles a successful ignore-seaman request from FleeingSailorsClickListener. It shows the
 * ignored message, clears the dialog target and clears AppBase.scoreB or scoreA depending on the
 * dialog type, then closes the dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class FleeingSailorsActionHandler extends ContextRequestCallback {

    FleeingSailorsActionHandler(FleeingSailorsClickListener cfg, Context c) {
        super(c, 0);
        this.listener = cfg;
    }

    final FleeingSailorsClickListener listener;

    @Override
    public void procSucc() {
        listener.activity.hideLoading();

        DialogHelper.showMessage(R.string.result_ignored_sailors, listener.activity);
        listener.activity.target = null;

        // Type 1 clears scoreB; every other type clears scoreA.
        if (listener.activity.type == 1) {
            AppBase.scoreB = null;
        } else {
            AppBase.scoreA = null;
        }
        listener.activity.close();
    }
}
