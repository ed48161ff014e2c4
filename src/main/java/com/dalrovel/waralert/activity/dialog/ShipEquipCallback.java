/*
 * Handles the reply to switching the active boat in ShipDialogActivity. On success the current
 * boat becomes AppBase.pushInfo.boat, and the three equipped arrays in the reply are parsed into
 * AppBase.itemsD, itemsC and itemsB. The activity's changed flag is then set and a success message
 * is shown. On failure it only hides loading and shows the generic error.
 */
package com.dalrovel.waralert.activity.dialog;

import org.json.JSONArray;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class ShipEquipCallback extends JsonResponseHandler {

    final ShipDialogActivity activity;

    ShipEquipCallback(ShipDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.hideLoading();
        DialogHelper.showMessage(R.string.dialog_error_fail, activity);
    }

    @Override
    public void procSucc() {
        AppBase.pushInfo.boat = activity.currentBoat;
        activity.updateBoatDetails();
        // Each optJSONArray call looks up its own key, and the single array variable is reused for
        // each lookup.
        JSONArray array = this.resultDatas.optJSONArray("equipedArmors");
        AppBase.itemsD = DataParser.parseEqpLevelList(array);
        array = this.resultDatas.optJSONArray("equipedSails");
        AppBase.itemsC = DataParser.parseEqpLevelList(array);
        array = this.resultDatas.optJSONArray("equipedShells");
        AppBase.itemsB = DataParser.parseEqpLevelList(array);
        activity.changed = true;
        DialogHelper.showMessage(R.string.ship_dialog_switch_succ, activity);
        activity.hideLoading();
    }

}
