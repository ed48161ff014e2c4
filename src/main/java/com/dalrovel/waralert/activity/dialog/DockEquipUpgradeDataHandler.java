/*
 * Receives the base data for an equipment upgrade and parses it into an EqpUpgradeResult. On
 * success it deducts the gem price, stores the result as AppBase.troopList and asks the dialog to
 * redraw. A null parse shows an error instead.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.EqpUpgradeResult;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

/**
 * Get upgrade base data
 */
final class DockEquipUpgradeDataHandler extends ContextRequestCallback {

    DockEquipUpgradeDataHandler(EquipUpgradeStartListener act, Context context) {
        super(context, 0);
        this.activity = act;
    }

    final EquipUpgradeStartListener activity;

    @Override
    public void procSucc() {
        EqpUpgradeResult troops = DataParser.parseEqpUpgradeResult(resultDatas.optJSONObject("equipUpgradeData"));
        activity.activity.hideLoading();

        if (troops == null) {
            DialogHelper.showMessage(R.string.msg_error, activity.activity);
        } else {
            // The price is read from the previous troopList, so this deduction must run before the
            // next line replaces it.
            AppBase.pushInfo.gemCount -= AppBase.troopList.recommProps.priceCount;
            AppBase.troopList = troops;
            activity.activity.showUpgradeData();
        }
    }
}
