/*
 * Parses another player's info from the reply. If it is valid, it stores it in AppBase.armyData,
 * enters an OtherScene for that player and closes the dialog. A null parse shows an error and
 * hides loading.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.scene.OtherScene;

/**
 * Handle player info loaded
 */
final class FleeingSailorsPlayerInfoHandler extends ContextRequestCallback {

    FleeingSailorsPlayerInfoHandler(FleeingSailorsDialogActiviy act, Context context) {
        super(context, 0);
        this.activity = act;
    }

    final FleeingSailorsDialogActiviy activity;

    @Override
    public void procSucc() {
        OtherPlayerInfo playerInfo = DataParser.parseOtherPlayer(resultDatas.optJSONObject("playerInfo"));

        if (playerInfo == null) {
            DialogHelper.showMessage(R.string.msg_error, activity);
            activity.hideLoading();
        } else {
            // On this path loading is set to true and index to 1 before the scene change;
            // hideLoading is called only on the error path.
            activity.loading = true;
            activity.index = 1;
            AppBase.armyData = playerInfo;
            AppBase.enterScene(new OtherScene(playerInfo));
            activity.close();
        }
    }
}
