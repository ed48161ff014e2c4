/*
 * Handles the buy button of the black-ship dialog. Non-VIP players only get the VIP prompt. VIP
 * players trigger a purchase request for the selected item, and an ItemDiscardCallback receives
 * its result.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

/**
 * Buy as soon as possible button
 */
final class BlackShipDialogClickListener extends ClickAdapter {

    BlackShipDialogClickListener(BlackShipDialogActivity act) {
        this.activity = act;
    }

    final BlackShipDialogActivity activity;

    @Override
    public void click(View target) {
        // VIP status is checked locally before any request is made, so a non-VIP tap never reaches
        // the server.
        if (!AppBase.pushInfo.isVip()) {
            activity.showVipRequired();
        } else {
            activity.showLoading();
            GameApi.getInstance().buyBlackEquipment(activity.selectedItem.id, activity.selectedItem.priceCount,
                    new ItemDiscardCallback(this, activity));
        }
    }
}
