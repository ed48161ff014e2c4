/*
 * Handles the updatePlayerInfo reply sent from StartSailButtonListener and reaches the dialog
 * through that listener. On success it hides loading, calls setTrigGame(false), opens
 * WelcomeDialogActivity, finishes the start dialog and clears isActive. On failure it only hides
 * loading, so the dialog stays open.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class StartSailSuccessCallback extends JsonResponseHandler {

    final StartSailButtonListener dialog;

    StartSailSuccessCallback(StartSailButtonListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void procFail() {
        dialog.activity.hideLoading();
    }

    @Override
    public void procSucc() {
        dialog.activity.hideLoading();
        AppBase.instance.setTrigGame(false);
        dialog.activity
                .startDialog(null, WelcomeDialogActivity.class);
        dialog.activity.finish();
        StartSailDialogActivity.isActive = false;
        System.gc();
    }
}
