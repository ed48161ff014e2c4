/*
 * Stores the parsed recharge packages in AppBase.rankList and the gemTip text in
 * AppBase.currentLang, then builds the gem views.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

/**
 * Process recharge list loaded
 */
final class GemDialogRechargeHandler extends JsonResponseHandler {

    GemDialogRechargeHandler(GemDialogActivity act) {
        this.activity = act;
    }

    final GemDialogActivity activity;

    @Override
    public void procFail() {
        activity.showMessage(R.string.msg_error);
    }

    @Override
    public void procSucc() {
        AppBase.rankList = DataParser.parseGemPackList(resultDatas.optJSONArray("rechargeList"));
        AppBase.currentLang = resultDatas.optString("gemTip");
        // addGemViews runs after both fields are set, as in GemDialogRefreshRunnable, which calls
        // it only when rankList has entries.
        activity.addGemViews();
        activity.hideLoading();
    }
}
