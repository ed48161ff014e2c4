/*
 * Handles the buyAndUseResetAttr reply for the item offered by StatusFightCallback. The activity
 * is reached through callback.callback, that is, the listener and then the original
 * StatusFightCallback. With "fightInfo" present, the stats are applied, the price is deducted from
 * coins and the view is refreshed. Without it, an error is shown and nothing is charged.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import org.json.JSONObject;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class StatusFightPropsCallback extends ContextRequestCallback {

    final StatusFightPropsListener callback;
    private final StoreItem props;

    StatusFightPropsCallback(StatusFightPropsListener callback,
            Context context, StoreItem props) {
        super(context, 0);
        this.callback = callback;
        this.props = props;
    }

    @Override
    public void procSucc() {
        JSONObject json = this.resultDatas.optJSONObject("fightInfo");
        if (json != null) {
            DataParser.applyHeroStats(json);
            DialogHelper.showMessage(R.string.dialog_success_get, callback.callback.activity);
            AppBase.pushInfo.coinCount -= props.priceCount;
            callback.callback.activity.refreshStats();
        } else {
            DialogHelper.showMessage(R.string.dialog_error_fail, callback.callback.activity);
        }

        // These two lines run in both branches, so the cached troopsC is dropped and loading is
        // hidden whatever the outcome.
        AppBase.troopsC = null;
        callback.callback.activity.hideLoading();
    }

}
