/*
 * Closes StatusDialogActivity after the final status request, so the dialog never stays open once
 * this reply arrives. Failure shows an error, hides loading and finishes without setting a result.
 * Success sets RESULT_OK and finishes; when AppBase.levelCounter is 4, it first adds the reply's
 * missions to the cache.
 */
package com.dalrovel.waralert.activity.dialog;

import android.app.Activity;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class StatusFinishCallback extends JsonResponseHandler {

    final StatusDialogActivity activity;

    StatusFinishCallback(StatusDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void procFail() {
        DialogHelper.showMessage(R.string.dialog_error_fail, activity);
        activity.hideLoading();
        activity.finish();
        System.gc();
    }

    @Override
    public void procSucc() {
        activity.hideLoading();
        activity.setResult(Activity.RESULT_OK);
        if (AppBase.levelCounter == 4)
            MissionCacheManager.addMissionFromJson(this.resultDatas);
        activity.finish();
        System.gc();
    }

}
