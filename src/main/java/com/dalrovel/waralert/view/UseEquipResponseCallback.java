/*
 * Receives the replace or use response for a slot. If the server returns usable items, they are
 * stored in AppBase.itemsF and DockEquipUseActivity opens. If it returns none, the user is offered
 * the "eqp" equipment through a BuyPropsRecommendView with an EquipPurchaseAction, and a
 * successful purchase repeats the slot request.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class UseEquipResponseCallback extends JsonResponseHandler {

	UseEquipResponseCallback(DockEquipItemView owner) {
		this.owner = owner;
	}
	
   @Override
   public void procFail() {
       DialogHelper.showMessage(R.string.error_invalid_network_message, owner.getContext());
       DockEquipUseActivity.isShowing = false;
       DockDialogActivity.instance.hideLoading();
   }

   @Override
   public void procSucc() {
       AppBase.itemsF =  DataParser.parseItemInfoList(resultDatas.optJSONArray("dockEquipUseItems"));
       // A null or empty list leaves nothing to equip. Loading is hidden and the flag cleared
       // here, because no activity opens.
       if (AppBase.itemsF == null || AppBase.itemsF.size() == 0 ) {
           DockDialogActivity.instance.hideLoading();
           DockEquipUseActivity.isShowing = false;
           EqpInfo item = DataParser.parseEqpInfo(resultDatas.optJSONObject("eqp"));
           if (item != null) {
               Callback callback = new EquipPurchaseAction(this, item);
               DialogHelper.show(new BuyPropsRecommendView(owner.getContext(), item, callback));
           } else {
               DialogHelper.showMessage(R.string.error_invalid_network_message, owner.getContext());
           }
       } else {
           // A filled slot (positive id) opens the activity with request code 101 and the extras
           // "1", the slot id and the slot. An empty slot passes only "0".
           if (owner.item.id > 0) {
        	   // replace equip
               DockDialogActivity.instance.startForResult(DockEquipUseActivity.class,
                       101, 
                       String.valueOf(1), String.valueOf(owner.item.id), String.valueOf(owner.item.slot));
           } else {
        	   //equip
               DockDialogActivity.instance.startForResult(DockEquipUseActivity.class, 
                       101, 
                       String.valueOf(0));
           }
           DockDialogActivity.instance.hideLoading();
       }
   }
   
   final DockEquipItemView owner;
   
}
