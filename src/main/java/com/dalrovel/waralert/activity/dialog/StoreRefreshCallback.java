/*
 * Parses the whole reply as an equipment list into AppBase.eventList and shows the collection tab;
 * failure handling comes from ContextRequestCallback, which is built here with the flag value 1.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class StoreRefreshCallback extends ContextRequestCallback {

    final StoreActivity activity;

    StoreRefreshCallback(StoreActivity activity, Context context) {
        super(context, 1);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        AppBase.eventList = DataParser.parseEqpInfoList(this.resultDatas);
        activity.showCollectionTab();
    }

}
