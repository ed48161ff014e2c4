/*
 * Handles the reply to buyBlackEquipment from StoreActivity. A negative "retValue" shows the
 * inadequate-level message. Otherwise success is shown and a cached list is cleared by item type:
 * troopsC for type 9 and troopsA for every other type.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class StoreBuyCallback extends ContextRequestCallback {

    final StoreBuyClickListener listener;
    private final EqpInfo item;

    StoreBuyCallback(StoreBuyClickListener listener, Context context, EqpInfo item) {
        super(context, 0);
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void procSucc() {
        listener.activity.hideLoading();
        int retValue = this.resultDatas.optInt("retValue");
        // optInt gives 0 when the key is absent, which counts as success. No coins or gems are
        // deducted in either branch.
        if (retValue < 0)
            DialogHelper.showMessage(R.string.inadequate_level, listener.activity);
        else {
            DialogHelper.showMessage(R.string.dialog_success_buy, listener.activity);
            if (item.type == 9)
                AppBase.troopsC = null;
            else
                AppBase.troopsA = null;
        }
    }

}
