/*
 * Loads the second store tab. The reply is parsed as a props list into AppBase.otherList and shown
 * with showTabTwo. Failure shows the generic error. Unlike StoreItemsCallback, this handler is
 * built with a context.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class StoreListCallback extends JsonResponseHandler {

    final StoreActivity activity;

    StoreListCallback(StoreActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void procFail() {
        activity.showMessage(R.string.dialog_error_fail);
    }

    @Override
    public void procSucc() {
        AppBase.otherList = DataParser.parsePropsList(this.resultDatas);
        activity.showTabTwo();
    }

}
