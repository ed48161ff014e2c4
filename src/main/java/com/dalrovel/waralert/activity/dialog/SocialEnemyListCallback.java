/*
 * Parses the reply's "enemyList" array into AppBase.cityListB and asks SocialDialogActivity to
 * show the request list; failures are left to ContextRequestCallback, which is built here with the
 * flag value 1.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class SocialEnemyListCallback extends ContextRequestCallback {

    final SocialDialogActivity activity;

    SocialEnemyListCallback(SocialDialogActivity activity, Context context) {
        super(context, 1);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        AppBase.cityListB = DataParser
                .parseOpponentList(this.resultDatas.optJSONArray("enemyList"));
        activity.showRequestList();
    }

}
