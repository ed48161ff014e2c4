/*
 * Handles the single action button of the equipment-use dialog. It chooses use, drop or replace
 * from the activity's editState and the selected equipment. Each request reports to a
 * DockEquipUseResponseHandler whose type (0 use, 1 replace, 2 drop) tells it how to update the
 * dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

/**
 * Accept/Drop/Replace button click handler
 */
final class DockEquipUseClickListener extends ClickAdapter {

    DockEquipUseClickListener(DockEquipUseActivity act) {
        this.activity = act;
    }

    final DockEquipUseActivity activity;

    @Override
    public void click(View target) {
        // editState 0 means no equipment is in use, so the tap is a use request. VIP-only
        // equipment is blocked for non-VIP players.
        if (activity.editState == 0) {
            if (activity.selectedEquip.vipOnly == 1 && !AppBase.pushInfo.isVip()) {
                activity.showVipRequired();
            } else {
                activity.showLoading();
                // At levelCounter 9 the useBoatEquipment call is made, which also sends the level
                // counter and slot.
                if (AppBase.levelCounter == 9) {
                    GameApi.getInstance().useBoatEquipment(activity.selectedEquip.id, AppBase.levelCounter, activity.selectedEquip.slot,
                            new DockEquipUseResponseHandler(activity, 0));
                } else {
                    GameApi.getInstance().useBoatEqp(activity.selectedEquip.id,
                            new DockEquipUseResponseHandler(activity, 0));
                }
            }
        } else if (activity.usingEquip != null && activity.usingEquip == activity.selectedEquip) {
            activity.showLoading();
            GameApi.getInstance().dropBoatEqp(activity.usingLogId,
                    new DockEquipUseResponseHandler(activity, 2));
        } else {
            if (activity.selectedEquip.vipOnly == 1 && !AppBase.pushInfo.isVip()) {
                activity.showVipRequired();
            } else {
                activity.showLoading();
                GameApi.getInstance().replaceBoatEqp(activity.usingLogId, activity.selectedEquip.id,
                        new DockEquipUseResponseHandler(activity, 1));
            }
        }
    }
}
