/*
 * Handles the reply that loads ship data before ShipDialogActivity opens. On success, it parses
 * the boat list and the equipped armors, sails and shells into AppBase.itemsE, itemsD, itemsC and
 * itemsB. It opens the dialog with getRequestCode(19) only when the boat list is non-empty and all
 * three equipment lists parsed. Otherwise, as on a failed request, it shows the server error
 * toast.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.ShipDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.parser.DataParser;

class ShipEquippedCallback extends JsonResponseHandler {
    final MainBackgroundLayer layer;
    
    ShipEquippedCallback(final MainBackgroundLayer layer) {
        this.layer = layer;
    }
    
    @Override
    public void procFail() {
        this.layer.getOwnerScene().showToast(R.string.server_error, new Object[0]);
    }
    
    @Override
    public void procSucc() {
        AppBase.itemsE = DataParser.parseBoatList(this.resultDatas.optJSONArray("boatList"));
        AppBase.itemsD = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedArmors"));
        AppBase.itemsC = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedSails"));
        AppBase.itemsB = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedShells"));
        // The four globals keep whatever was parsed even when this check sends the error toast
        // instead.
        if (AppBase.itemsE == null || AppBase.itemsE.size() <= 0 || AppBase.itemsD == null || AppBase.itemsC == null || AppBase.itemsB == null) {
            this.layer.getOwnerScene().showToast(R.string.server_error, new Object[0]);
            return;
        }
        this.layer.goActivityWithResult(ShipDialogActivity.class, this.layer.getRequestCode(19), null);
        // isShowing is set only after the activity has been requested, and only on this path.
        ShipDialogActivity.isShowing = true;
    }
}
