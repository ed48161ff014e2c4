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
            DataParser.parseFightInfo(json);
            activity.refreshStats();
            activity.hideLoadingDialog();
        } else {
            StoreItem props = DataParser.parseProps(this.resultDatas
                    .optJSONObject("props"));
            activity.hideLoadingDialog();
            if (props != null) {
                DialogHelper.showPopup(new BuyPropsRecommendView(activity, props,
                        new StatusFightPropsListener(this, props)));
            }
        }

        AppBase.troopsC = null;
    }

}
