/*
 * Handles the reply to buyAndUseExtPoints. It reaches StatusDialogActivity through
 * StatusPropsDialogListener and then through that listener's StatusPropsCallback. On success the
 * server's "addAttrCount" is added to the player's free attribute points, the item's price is
 * deducted from coins, and the stats are refreshed.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class StatusAddAttrCallback extends ContextRequestCallback {

    final StatusPropsDialogListener callback;
    private final StoreItem props;

    StatusAddAttrCallback(StatusPropsDialogListener callback, Context context,
            StoreItem props) {
        super(context, 0);
        this.callback = callback;
        this.props = props;
    }

    @Override
    public void procSucc() {
        callback.callback.activity.hideLoading();
        DialogHelper.showMessage(R.string.dialog_success_get, callback.callback.activity);
        // optInt yields 0 when the key is missing, which leaves the points unchanged; e.g. 5 added
        // to an attrValue of 2 gives 7.
        int amount = this.resultDatas.optInt("addAttrCount");
        PlayerInfo player = AppBase.pushInfo;
        player.attrValue = amount + player.attrValue;
        // The price is always taken from coins here, whatever the item's priceType.
        AppBase.pushInfo.coinCount -= props.priceCount;
        callback.callback.activity.refreshStats();
    }

}
