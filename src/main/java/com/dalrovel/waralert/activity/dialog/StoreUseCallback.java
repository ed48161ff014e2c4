/*
 * Completes a store purchase sent by StoreBuyClickListener. It reads activity.selectedItem again
 * when the reply arrives, so the selection must not change while a request is pending. It clears
 * the cached list for the item's category and deducts the price from coins or gems. It then hides
 * loading and refreshes the resource bar.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class StoreUseCallback extends ContextRequestCallback {

    final StoreActivity activity;

    public StoreUseCallback(StoreActivity activity, Context context) {
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public void procSucc() {
        DialogHelper.showMessage(R.string.dialog_success_buy, activity);
        // Category 0 clears troopsA, 1 clears troopsB and 2 clears troopsC; other categories leave
        // all three cached.
        if (activity.selectedItem.category == 0) {
            AppBase.troopsA = null;
        } else if (activity.selectedItem.category == 1) {
            AppBase.troopsB = null;
        } else if (activity.selectedItem.category == 2) {
            AppBase.troopsC = null;
        }
        // This uses the same price rule as the buy check: type 0 costs coins and 1 costs gems;
        // e.g. priceCount 30 lowers gemCount from 100 to 70.
        if (activity.selectedItem.priceType == 0) {
            AppBase.pushInfo.coinCount -= activity.selectedItem.priceCount;
        } else if (activity.selectedItem.priceType == 1) {
            AppBase.pushInfo.gemCount -= activity.selectedItem.priceCount;
        }
        activity.hideLoading();
        activity.refreshResourceBar();
        // At levelCounter 8 the reply's missions are cached and the store is closed; this is the
        // same value that makes StoreBuyClickListener send emulateFlag 8.
        if (AppBase.levelCounter == 8) {
            MissionCacheManager.addMissionFromJson(this.resultDatas);
            activity.close();
            activity.canClose = true;
        }
    }

}
