/*
 * Loads the first store tab. The whole reply is parsed as an equipment list into
 * AppBase.missionList and shown with showTabOne. A failure shows the generic error through the
 * activity.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class StoreItemsCallback extends JsonResponseHandler {

    final StoreActivity activity;

    StoreItemsCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.showMessage(R.string.dialog_error_fail);
    }

    @Override
    public void procSucc() {
        AppBase.missionList = DataParser.parseEqpInfoList(this.resultDatas);
        activity.showTabOne();
    }

}
