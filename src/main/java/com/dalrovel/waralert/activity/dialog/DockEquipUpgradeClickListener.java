/*
 * Dispatches the quick finish, drop and upgrade buttons of the equipment upgrade dialog by view
 * id. Quick finish and upgrade are first checked against the gem and prop counts held in AppBase.
 * The upgrade request reports to a DockEquipUpgradeResponseHandler of type 2.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

/**
 * Quick finish/Drop/Upgrade button click listener
 */
final class DockEquipUpgradeClickListener extends ClickAdapter {

    DockEquipUpgradeClickListener(DockEquipUpgradeActivity activity) {
        this.activity = activity;
    }

    final DockEquipUpgradeActivity activity;

    @Override
    public void click(View target) {
        if (target.getId() == R.id.quick_btn) {
            // Quick finish needs at least getFinishCost() gems. With 30 gems and a cost of 40, the
            // shortage dialog shows and no request is sent.
            if (AppBase.pushInfo.gemCount < AppBase.troopList.getFinishCost()) {
                activity.showGemShortage();
            } else {
                DockEquipUpgradeActivity.requestQuickFinish(activity);
            }
        } else if (target.getId() == R.id.drop_btn)
            DockEquipUpgradeActivity.confirmDrop(activity);
        else if (target.getId() == R.id.upgrade_btn)
            if (AppBase.troopList.hasPropsCount < AppBase.troopList.needPropsCount)
                DockEquipUpgradeActivity.showNotReady(activity);
            else {
                activity.showLoading();
                // When levelCounter is 11 and the grade is at most 2, AppBase.countE is sent as
                // the second argument; in every other case 0 is sent.
                if (AppBase.levelCounter == 11 && AppBase.troopList.grade <= 2) {
                    GameApi.getInstance().upgradeBoatEqp(AppBase.troopList.eqpId, AppBase.countE,
                            new DockEquipUpgradeResponseHandler(activity, 2));
                } else {
                    GameApi.getInstance().upgradeBoatEqp(AppBase.troopList.eqpId, 0,
                            new DockEquipUpgradeResponseHandler(activity, 2));
                }
            }
    }
}
