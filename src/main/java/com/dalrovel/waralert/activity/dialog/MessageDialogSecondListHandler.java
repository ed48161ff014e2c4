/*
 * Replaces AppBase.stageListB with the parsed messages and shows the second tab. A failure shows a
 * generic error and leaves the list unchanged.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class MessageDialogSecondListHandler extends JsonResponseHandler {

    MessageDialogSecondListHandler(MessageDialogActivity act) {
        this.activity = act;
    }

    final MessageDialogActivity activity;

    @Override
    public void procFail() {
        activity.showMessage(R.string.msg_error);
    }

    @Override
    public void procSucc() {
        AppBase.stageListB = DataParser.parseNoticeList(resultDatas.optJSONArray("messages"));
        activity.showTabTwoList();
    }
}
