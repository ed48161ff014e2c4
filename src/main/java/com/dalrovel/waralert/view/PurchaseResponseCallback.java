/*
 * After a successful purchase, sends the same slot request the item view would have sent, then
 * updates cached player state. owner.owner.owner walks from the purchase action to its
 * UseEquipResponseCallback and then to the DockEquipItemView. That view's item decides between the
 * replace request for a filled slot and the use request for an empty one. The
 * DockEquipUseActivity.isShowing check is the same guard DockEquipClickListener uses.
 */
package com.dalrovel.waralert.view;

import android.content.Context;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpInfo;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class PurchaseResponseCallback extends ContextRequestCallback {

	PurchaseResponseCallback(EquipPurchaseAction owner, Context context, EqpInfo data) {
		super(context, 0);
		this.owner = owner;
		this.equipment = data;
	}
	
    private final EqpInfo equipment;
	    
    @Override
    public void procSucc() {
        if (owner.owner.owner.item.id > 0) {
       	 // replace equip
	    	  if (DockEquipUseActivity.isShowing) {
	    		  Logger.debug("DockEquipUseActivity", " DockEquipUseActivity start " + "替换装备");
	    	  } else {
	              DockDialogActivity.instance.showLoading();
	              GameApi.getInstance().getReplaceBoatEqpData(owner.owner.owner.item.id, owner.owner.owner.item.eqpId, new UseEquipResponseCallback(owner.owner.owner));
	              DockEquipUseActivity.isShowing = true;
	    	  }
       } else {
       	//equip
	    	  if (DockEquipUseActivity.isShowing) {
	    		  Logger.debug("DockEquipUseActivity", " DockEquipUseActivity start " + "点击装备新装备");
	    	  } else {
	              DockDialogActivity.instance.showLoading();
	              GameApi.getInstance().getBoatEqpUseData(owner.owner.owner.item.eqpId, new UseEquipResponseCallback(owner.owner.owner));		          
	              DockEquipUseActivity.isShowing = true;
	    	  }
       }
       // Only priceType 0 deducts from the local gemCount; for example, 500 gems with priceCount
       // 50 leaves 450. Other price types leave local counts unchanged.
       if (equipment.priceType == 0) {
           AppBase.pushInfo.gemCount -= equipment.priceCount;
       }
       AppBase.troopsA = null;
   }

   final EquipPurchaseAction owner;
    
}
