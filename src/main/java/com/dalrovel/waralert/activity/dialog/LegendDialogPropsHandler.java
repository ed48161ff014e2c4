/*
 * Loads prop info into AppBase.armyC and opens the dialog when it parses. The activity's requested
 * flag is cleared on both success and failure.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class LegendDialogPropsHandler extends JsonResponseHandler {

    LegendDialogPropsHandler(LegendDialogActivity act) {
        this.activity = act;
    }

    final LegendDialogActivity activity;

    @Override
    public void procFail() {
        activity.requested = false;
    }

    @Override
    public void procSucc() {
        activity.requested = false;
        AppBase.armyC = DataParser.parsePropsInfo(resultDatas.optJSONObject("props"));
        if (AppBase.armyC != null) {
            activity.showDialog();
        }
    }
}
