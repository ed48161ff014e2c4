/*
 * Callback that shows loading and sends a buy-and-use legend request. LegendDialogMissionHandler
 * handles the reply and reaches the activity through this object.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.Callback;

final class LegendDialogMissionCallback implements Callback {

    LegendDialogMissionCallback(LegendDialogActivity act) {
        this.activity = act;
    }

    final LegendDialogActivity activity;

    @Override
    public void call() {
        activity.showLoading();
        GameApi.getInstance().buyAndUseLegend(new LegendDialogMissionHandler(this, activity));
    }
}
