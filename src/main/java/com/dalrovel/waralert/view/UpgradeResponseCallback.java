/*
 * Receives the upgrade-data response requested by DockEquipClickListener. On success it parses
 * equipUpgradeData into AppBase.troopList and opens DockEquipUpgradeActivity from
 * DockDialogActivity. On failure it shows a network error, clears the upgrade activity's isShowing
 * flag and hides loading.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUpgradeActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class UpgradeResponseCallback extends JsonResponseHandler {

	UpgradeResponseCallback(DockEquipItemView owner) {
		this.owner = owner;
	}
	   
   @Override
   public void procFail() {
       DialogHelper.showMessage(R.string.error_invalid_network_message, owner.getContext());
       DockEquipUpgradeActivity.isShowing = false;
       DockDialogActivity.instance.hideLoading();
   }

   @Override
   public void procSucc() {
       // A null parse result goes through procFail, so the flag is cleared and the error shown. On
       // success the flag stays set.
       AppBase.troopList = DataParser.parseEqpUpgradeResult(resultDatas.optJSONObject("equipUpgradeData"));
       if (AppBase.troopList == null) {
           this.procFail();
       } else {
           DockDialogActivity.instance.startForResult(DockEquipUpgradeActivity.class, 102, null);
           DockDialogActivity.instance.hideLoading();
       }
   }   
   
   final DockEquipItemView owner;
}
