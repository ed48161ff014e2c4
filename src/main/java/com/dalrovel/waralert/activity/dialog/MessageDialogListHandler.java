/*
 * Replaces AppBase.stageListC with the parsed messages and shows the fourth tab. A failure only
 * shows a generic error.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MessageDialogListHandler extends JsonResponseHandler {

    MessageDialogListHandler(MessageDialogActivity act) {
        this.activity = act;
    }

    final MessageDialogActivity activity;

    @Override
    public void procFail() {
        activity.showMessage(R.string.msg_error);
    }

    @Override
    public void procSucc() {
        // The message handlers all read the same "messages" key, so the field assigned here
        // decides which tab gets the data.
        AppBase.stageListC = DataParser.parseNoticeList(resultDatas.optJSONArray("messages"));
        activity.showTabFourList();
    }
}
