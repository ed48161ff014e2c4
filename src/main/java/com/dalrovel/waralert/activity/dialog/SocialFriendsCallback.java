/*
 * Parses the reply's "friends" array into AppBase.cityListA and has SocialDialogActivity show the
 * friend list; failure handling is inherited from ContextRequestCallback, which is constructed
 * with the flag value 1.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class SocialFriendsCallback extends ContextRequestCallback {

    final SocialDialogActivity activity;

    SocialFriendsCallback(SocialDialogActivity activity, Context context) {
        super(context, 1);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        AppBase.cityListA = DataParser
                .parseOpponentList(this.resultDatas.optJSONArray("friends"));
        activity.showFriendList();
    }

}
