/*
 * Loads the third store tab. The reply is parsed as a props list into AppBase.mainList and shown
 * with showTabThree, and failure shows the generic error. The parsing matches StoreListCallback,
 * but the result fills a different shared list.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class StoreSecondListCallback extends JsonResponseHandler {

    final StoreActivity activity;

    StoreSecondListCallback(StoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.showMessage(R.string.dialog_error_fail);
    }

    @Override
    public void procSucc() {
        AppBase.mainList = DataParser.parsePropsList(this.resultDatas);
        activity.showTabThree();
    }

}
