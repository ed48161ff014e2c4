/*
 * Buy-button handler for StoreActivity that checks the selected item locally before sending one of
 * three purchase requests. Category 0 items are cast to EqpInfo. VIP items need a VIP player and
 * go to buyBlackEquipment with StoreBuyCallback. Other equipment must pass price and level checks
 * and goes to buyEquipment. Any other category goes through the price check to buyProp.
 * buyEquipment and buyProp both reply to StoreUseCallback, which deducts the price.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpInfo;

final class StoreBuyClickListener extends ClickAdapter {

    final StoreActivity activity;

    StoreBuyClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(View v) {
        // Clicks on other views, or clicks with nothing selected, are ignored.
        if (v.getId() == R.id.storeWindow_buyButton && activity.selectedItem != null) {
            if (activity.selectedItem.category == 0) {
                EqpInfo item = (EqpInfo) activity.selectedItem;
                // VIP equipment skips the coin, gem and level checks entirely.
                if (item.vip) {
                    if (!AppBase.pushInfo.isVip()) {
                        activity.showVipRequired();
                        return;
                    }
                    activity.showLoading();
                    GameApi.getInstance().buyBlackEquipment(item.id,
                            item.type, new StoreBuyCallback(this, activity, item));
                } else {
                    // priceType 0 compares against coins and 1 against gems; e.g. coinCount 80
                    // with priceCount 100 shows the coin shortage and sends nothing. Other price
                    // types pass unchecked.
                    if (activity.selectedItem.priceType == 0) {
                        if (AppBase.pushInfo.coinCount < activity.selectedItem.priceCount) {
                            activity.showCoinShortage();
                            return;
                        }
                    } else if (activity.selectedItem.priceType == 1) {
                        if (AppBase.pushInfo.gemCount < activity.selectedItem.priceCount) {
                            activity.showGemShortage();
                            return;
                        }
                    }
                    // A requiredLevel of 0 or less means the item has no level limit.
                    if (item.requiredLevel > 0) {
                        if (AppBase.pushInfo.level < item.requiredLevel) {
                            DialogHelper.showMessage(activity.getString(R.string.store_level_not_enough,
                                    item.requiredLevel), activity);
                            return;
                        }
                    }
                    activity.showLoading();
                    // emulateFlag is 8 only while AppBase.levelCounter is 8; otherwise it is 0.
                    int emulateFlag = 0;
                    if (AppBase.levelCounter == 8)
                        emulateFlag = AppBase.levelCounter;
                    GameApi.getInstance().buyEquipment(activity.selectedItem.id,
                            emulateFlag, new StoreUseCallback(activity, activity));
                }
            } else {
                // Non-equipment items get the same price check but no level check.
                if (activity.selectedItem.priceType == 0) {
                    if (AppBase.pushInfo.coinCount < activity.selectedItem.priceCount) {
                        activity.showCoinShortage();
                        return;
                    }
                } else if (activity.selectedItem.priceType == 1) {
                    if (AppBase.pushInfo.gemCount < activity.selectedItem.priceCount) {
                        activity.showGemShortage();
                        return;
                    }
                }
                activity.showLoading();
                // The quantity is fixed at 1, which matches the single price that StoreUseCallback
                // deducts.
                GameApi.getInstance().buyProp(activity.selectedItem.id, 1,
                        new StoreUseCallback(activity, activity));
            }
        }
    }

}
