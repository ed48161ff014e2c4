/*
 * Handles the server reply for a boat action in ShipDialogActivity. The branch taken depends on
 * currentBoat.playerBoatId: a positive id means the player already had the boat, so success is
 * treated as a refund; otherwise the reply carries the newly bought boat. In both cases the boat
 * cache and the player's coin or gem totals are adjusted locally. The details view and boat list
 * are then refreshed and the loading indicator is hidden.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.model.Boat;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.BoatCacheManager;

final class ShipBoatCallback extends JsonResponseHandler {

    final ShipDialogActivity activity;

    ShipBoatCallback(ShipDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.hideLoading();
        DialogHelper.showMessage(R.string.dialog_error_fail, activity);
    }

    @Override
    public void procSucc() {
        // For an owned boat, clearing the id marks it unowned in the cache, and sellPrice is added
        // back to gems; e.g. sellPrice 50 raises gemCount from 100 to 150.
        if (activity.currentBoat.playerBoatId > 0) {
            activity.currentBoat.playerBoatId = 0;
            BoatCacheManager.updateItemInCache(activity.currentBoat);
            AppBase.pushInfo.gemCount += activity.currentBoat.sellPrice;
            DialogHelper.showMessage(activity.getString(R.string.ship_dialog_refund_succ,
                    activity.currentBoat.sellPrice), activity);
        } else {
            Boat boat = DataParser.parseBoat(this.resultDatas.optJSONObject("boat"));
            // A missing or unparsable boat returns before any cache, currency or view change, so
            // the totals stay as they were.
            if (boat == null) {
                DialogHelper.showMessage(R.string.dialog_error_fail, activity);
                activity.hideLoading();
                return;
            }
            activity.currentBoat = boat;
            BoatCacheManager.updateItemInCache(activity.currentBoat);
            // priceType 0 charges coins and 1 charges gems; any other type leaves both totals
            // untouched.
            if (activity.currentBoat.priceType == 0)
                AppBase.pushInfo.coinCount -= activity.currentBoat.priceCount;
            else if (activity.currentBoat.priceType == 1)
                AppBase.pushInfo.gemCount -= activity.currentBoat.priceCount;
        }
        activity.updateBoatDetails();
        activity.refreshBoatAdapter();
        activity.hideLoading();
    }

}
