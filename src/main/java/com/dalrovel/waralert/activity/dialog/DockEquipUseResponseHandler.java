/*
 * Applies the server reply to use (0), replace (1) or drop (2) requests from DockEquipUseActivity.
 * Each success first reloads hero stats and the three equipped item lists. It then updates the
 * dialog's using state and button text, shows a result message, marks the dialog changed and
 * closes it. A failure shows a generic error and hides loading.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.BoatCacheManager;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

/**
 * Got the response of using/droping/replacing equipment operation
 */
/**
 * 使用/丟弃/更新装备时的响应
 */
final class DockEquipUseResponseHandler extends JsonResponseHandler {

    public DockEquipUseResponseHandler(DockEquipUseActivity act, int type) {
        this.activity = act;
        this.requestType = type;
    }

    /**
     * Set by DockEquipUseClickListener: 0 is use, 1 is replace, 2 is drop.
     */
    private int requestType;
    final DockEquipUseActivity activity;

    @Override
    public void procFail() {
        DialogHelper.showMessage(R.string.msg_error, activity);
        activity.hideLoading();
    }

    @Override
    public void procSucc() {
        DataParser.applyHeroStats(resultDatas.optJSONObject("fightProperties"));
        AppBase.itemsD = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedArmors"));
        AppBase.itemsC = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedSails"));
        AppBase.itemsB = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedShells"));

        switch (requestType) {
            case 0:
                activity.usingEquip = activity.selectedEquip;
                activity.editState = 1;
                activity.usingEquipType = activity.selectedEquip.type;
                activity.actionButton.setText(R.string.btn_replace);
                // Later drop and replace requests send this usingLogId, so it must be stored here.
                activity.usingLogId = resultDatas.optInt("usingEqpLogId");

                String message = activity.getString(R.string.result_used_equip, activity.usingEquip.name);
                DialogHelper.showMessage(message, activity);

                // At levelCounter 9, mission data is cached and the dialog closes at once,
                // returning before the shared tail.
                if (AppBase.levelCounter == 9) {
                    MissionCacheManager.addMissionFromJson(resultDatas);
                    activity.hideLoading();
                    activity.changed = true;
                    activity.close();
                    return;
                }
                break;
            case 1:
                activity.usingEquip = activity.selectedEquip;
                activity.usingLogId = resultDatas.optInt("usingEqpLogId");
                activity.actionButton.setText(R.string.btn_replace);
                activity.editState = 1;

                message = activity.getString(R.string.result_used_equip, activity.usingEquip.name);
                DialogHelper.showMessage(message, activity);
                break;
            case 2:
                // The message is built before usingEquip is set to null below, because it reads
                // that equipment's name.
                message = activity.getString(R.string.result_dropped_equip, activity.usingEquip.name);
                DialogHelper.showMessage(message, activity);

                activity.usingLogId = 0;
                activity.editState = 0;

                // After a drop, the edit state is back at 0 and the grid is reloaded from
                // AppBase.itemsF at page 0.
                BoatCacheManager.removeDockEquipUseItemInCache(activity.selectedEquip);
                activity.usingEquip = null;

                activity.equipGrid.setData(AppBase.itemsF);
                activity.setPageData(activity.equipGrid, 0);
                break;
        }
        // Every case reaches this point except the levelCounter 9 early return, so a successful
        // reply always ends with the dialog closed.
        activity.changed = true;
        activity.hideLoading();
        activity.close();
    }
}
