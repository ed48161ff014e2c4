/*
 * Handles a status request reply for StatusDialogActivity. If a "fightInfo" object is present, it
 * is applied to the hero stats and the screen is refreshed. Without it, a "props" item from the
 * reply is offered in a BuyPropsRecommendView whose confirm action is a StatusFightPropsListener.
 * AppBase.troopsC is cleared on every success.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import org.json.JSONObject;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.view.BuyPropsRecommendView;

final class StatusFightCallback extends ContextRequestCallback {

    final StatusDialogActivity activity;

    StatusFightCallback(StatusDialogActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        JSONObject json = this.resultDatas.optJSONObject("fightInfo");
        if (json != null) {
            DataParser.applyHeroStats(json);
            activity.refreshStats();
            activity.hideLoading();
        } else {
            StoreItem props = DataParser.parsePropsInfo(this.resultDatas
                    .optJSONObject("props"));
            activity.hideLoading();
            // If neither object is present, loading is hidden and nothing else is shown.
            if (props != null) {
                DialogHelper.show(new BuyPropsRecommendView(activity, props,
                        new StatusFightPropsListener(this, props)));
            }
        }

        AppBase.troopsC = null;
    }

}
