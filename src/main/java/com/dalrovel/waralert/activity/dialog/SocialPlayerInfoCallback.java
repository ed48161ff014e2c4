/*
 * Loads another player's profile for SocialDialogActivity. A parsed "playerInfo" object is stored
 * in AppBase.armyData and the activity then calls finishAfterAction. If no player info can be
 * parsed, the activity only hides loading.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class SocialPlayerInfoCallback extends ContextRequestCallback {

    final SocialDialogActivity activity;

    SocialPlayerInfoCallback(SocialDialogActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        OtherPlayerInfo data;
        data = DataParser.parseOtherPlayer(this.resultDatas.optJSONObject("playerInfo"));
        if (data != null) {
            AppBase.armyData = data;
            activity.finishAfterAction();
        } else
            activity.hideLoading();

        // This runs after both branches, so mission data in the reply is added to the cache even
        // when no player info came back.
        MissionCacheManager.addMissionFromJson(this.resultDatas);
    }

}
