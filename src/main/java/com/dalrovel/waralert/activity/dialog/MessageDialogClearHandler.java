/*
 * Loads the first message tab into AppBase.stageListA, re-inserts the last posted message and
 * shows tab one. On failure it keeps the old list but still re-inserts and shows it.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MessageDialogClearHandler extends JsonResponseHandler {

    MessageDialogClearHandler(MessageDialogActivity act) {
        this.activity = act;
    }

    final MessageDialogActivity activity;

    @Override
    public void procFail() {
        MessageDialogActivity.insertLastPostedMessage();
        activity.showTabOneList();
    }

    @Override
    public void procSucc() {
        AppBase.stageListA = DataParser.parseNoticeList(resultDatas.optJSONArray("messages"));
        MessageDialogActivity.insertLastPostedMessage();
        activity.showTabOneList();
    }
}
