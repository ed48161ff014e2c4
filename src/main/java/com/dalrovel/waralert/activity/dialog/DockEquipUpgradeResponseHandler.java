/*
 * Handles server replies for equipment quick finish (type 1) and upgrade (type 2) requests from
 * DockEquipUpgradeActivity. Type 1 updates the local gem and prop counts and hides the
 * quick-finish view. Type 2 reloads hero stats and the equipped item lists, reports the outcome,
 * then refreshes or closes the dialog from the new upgrade data. A failure shows a generic error
 * and hides loading.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

/**
 * Equip quick finish / upgrade results
 */
final class DockEquipUpgradeResponseHandler extends JsonResponseHandler {

    public DockEquipUpgradeResponseHandler(DockEquipUpgradeActivity act, int type) {
        this.activity = act;
        this.requestType = type;
    }
    final DockEquipUpgradeActivity activity;
    /**
     * Chooses the branch in procSucc. Only 1 and 2 are handled; any other value just hides the
     * loading indicator.
     */
    private int requestType;

    @Override
    public void procFail() {
        DialogHelper.showMessage(R.string.msg_error, activity);
        activity.hideLoading();
    }

    @Override
    public void procSucc() {
        switch (requestType) {
            case 1:
                // Gems are charged only when the finish is not free. The prop count is then set to
                // the required count, so the progress text reads complete, for example "5/5".
                if (!AppBase.troopList.freeFinish) {
                    AppBase.pushInfo.gemCount -= AppBase.troopList.getFinishCost();
                }
                AppBase.troopList.hasPropsCount = AppBase.troopList.needPropsCount;
                activity.progressText.setText(AppBase.troopList.hasPropsCount + "/" + AppBase.troopList.needPropsCount);
                activity.quickView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                DataParser.applyHeroStats(resultDatas.optJSONObject("fightProperties"));
                AppBase.itemsD = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedArmors"));
                AppBase.itemsC = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedSails"));
                AppBase.itemsB = DataParser.parseEqpLevelList(resultDatas.optJSONArray("equipedShells"));
                activity.hideLoading();

                // Result 0 plays the level-up sound with the success tip. Results 1, 2 and 3 play
                // the drop sound with the damage, failed and bad tips, and the failed tip shows
                // grade minus one. Any other value shows nothing.
                switch (resultDatas.optInt("upgradeResult")) {
                    case 0:
                        ToastUtil.show(MainActivity.k, R.raw.equip_levelup);
                        DialogHelper.showMessage(activity.getResources().getString(R.string.tip_equip_upgrade_success,
                                AppBase.troopList.eqpName, String.valueOf(AppBase.troopList.newLevel)), activity);
                        // At new level 12 the dialog is closed right after the views update, and
                        // the method returns before the upgrade data below is parsed again.
                        if (AppBase.troopList.newLevel == 12) {
                            DockEquipUpgradeActivity.updateEquipViews(activity);
                            activity.close();
                            activity.hideLoading();
                            return;
                        }
                        break;
                    case 1:
                        ToastUtil.show(MainActivity.k, R.raw.equip_drop);
                        DialogHelper.showMessage(activity.getResources().getString(R.string.tip_equip_upgrade_damage,
                                AppBase.troopList.eqpName, String.valueOf(AppBase.troopList.grade)), activity);
                        break;
                    case 2:
                        ToastUtil.show(MainActivity.k, R.raw.equip_drop);
                        DialogHelper.showMessage(activity.getResources().getString(R.string.tip_equip_upgrade_failed,
                                AppBase.troopList.eqpName, String.valueOf(AppBase.troopList.grade - 1)), activity);
                        break;
                    case 3:
                        ToastUtil.show(MainActivity.k, R.raw.equip_drop);
                        DialogHelper.showMessage(activity.getResources().getString(R.string.tip_equip_upgrade_bad,
                                AppBase.troopList.eqpName), activity);
                        break;
                }

                DockEquipUpgradeActivity.updateEquipViews(activity);
                // The assignment replaces troopList with the fresh upgrade data. A null result
                // leaves troopList null and skips showUpgradeData.
                if ((AppBase.troopList = DataParser.parseEqpUpgradeResult(resultDatas.optJSONObject("equipUpgradeData"))) != null) {
                    activity.showUpgradeData();
                }
                // At levelCounter 11, mission data from the reply is cached and the dialog stays
                // open even when troopList is null. Otherwise a null troopList closes the dialog.
                if (AppBase.levelCounter == 11) {
                    MissionCacheManager.addMissionFromJson(resultDatas);
                } else if (AppBase.troopList == null) {
                    activity.close();
                }
        }
        activity.hideLoading();
    }
}
