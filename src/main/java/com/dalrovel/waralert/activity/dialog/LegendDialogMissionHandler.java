/*
 * After a legend purchase succeeds, deducts the gem price of AppBase.armyC and refreshes the
 * resource bar. It then raises the current attack count by one and shows it as current/max, for
 * example "3/5".
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class LegendDialogMissionHandler extends ContextRequestCallback {

    LegendDialogMissionHandler(LegendDialogMissionCallback callback, Context context) {
        super(context, 0);
        this.callback = callback;
    }

    final LegendDialogMissionCallback callback;

    @Override
    public void procSucc() {
        callback.activity.hideLoading();
        // The price comes from AppBase.armyC, which LegendDialogPropsHandler loads, so that
        // handler must have run first.
        AppBase.pushInfo.gemCount -= AppBase.armyC.priceCount;
        callback.activity.refreshResourceBar();
        AppBase.resourceCounter.curAtkCount += 1;
        callback.activity.levelView.setText(AppBase.resourceCounter.curAtkCount + "/" + AppBase.resourceCounter.maxAtkCount);
    }
}
