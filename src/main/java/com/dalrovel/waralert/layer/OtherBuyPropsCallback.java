/*
 * Runs when a purchase of a store item is confirmed: shows the loading indicator and asks GameApi
 * to buy one unit of the item. On success it hides loading, lowers the locally held gem count by
 * the item's priceCount, shows a success dialog and clears AppBase.troopsC.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.StoreItem;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.view.Callback;

class OtherBuyPropsCallback implements Callback {
   final OtherBackgroundLayer layer;
   /**
    * The item chosen when this callback was built; its id is sent and its priceCount is deducted.
    */
   private final StoreItem storeBaseItem;

   OtherBuyPropsCallback(OtherBackgroundLayer layer, StoreItem storeBaseItem) {
      this.layer = layer;
      this.storeBaseItem = storeBaseItem;
   }

   @Override
   public void call() {
      MainActivity.instance.showLoading();
      // The quantity argument is fixed at 1, which matches the single priceCount deducted on
      // success.
      GameApi.getInstance().buyProp(this.storeBaseItem.id, 1, new ContextRequestCallback(MainActivity.instance, 0) {
         @Override
         public void procSucc() {
            MainActivity.instance.hideLoading();
            // The gem count is changed locally without reading resultDatas; for example 120 gems
            // and a priceCount of 30 leave 90.
            AppBase.pushInfo.gemCount -= storeBaseItem.priceCount;
            DialogHelper.showMessage(R.string.common_success, MainActivity.instance);
            AppBase.troopsC = null;
         }
      });
   }
}
