/*
 * Handles clicks on a DockEquipItemView's buttons and icon by sending a server request for that
 * slot. Each branch first checks a static isShowing flag on the target activity. If the flag is
 * already set, the click only logs, which stops repeated taps from sending duplicate requests.
 * Otherwise it shows loading on DockDialogActivity.instance, sends the request with a callback
 * that holds the item view, and sets the flag. The response callbacks clear the flag on failure.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUpgradeActivity;
import com.dalrovel.waralert.activity.dialog.DockEquipUseActivity;
import com.dalrovel.waralert.app.GameApi;

final class DockEquipClickListener extends ClickAdapter {


	DockEquipClickListener(DockEquipItemView owner) {
		this.owner = owner;
	}

	@Override
	public void click(View source) {
        switch (source.getId()) {
	        // This view id leads to the upgrade-data request, keyed by the slot's item id and
	        // answered by UpgradeResponseCallback.
	        case R.id.view_dock_equip_item_equip_button:
		    	  if (DockEquipUpgradeActivity.isShowing) {
		    		  Logger.debug("DockEquipUpgradeActivity", " DockEquipUpgradeActivity start");
		    	  } else {
			  	      DockDialogActivity.instance.showLoading();
		              GameApi.getInstance().getBoatEqpUpgradeData(owner.item.id, new UpgradeResponseCallback(owner));
		              DockEquipUpgradeActivity.isShowing = true;
		    	  }
	               break;
	        // The icon and this button share one branch: a replace request sent with both the slot
	        // id and the equipped item's eqpId.
	        case R.id.view_dock_equip_item_icon:
	        case R.id.view_dock_equip_item_upgrade_button: 
		    	  if (DockEquipUseActivity.isShowing) {
		    		  Logger.debug("DockEquipUseActivity", " DockEquipUseActivity start " + "替换装备");
		    	  } else {
		              DockDialogActivity.instance.showLoading();
		              GameApi.getInstance().getReplaceBoatEqpData(owner.item.id, owner.item.eqpId, new UseEquipResponseCallback(owner));
		              DockEquipUseActivity.isShowing = true;
		    	  }
	        	  break;
	        // The use button gets this listener only on an empty slot with no wait time (see
	        // DockEquipItemView), so only eqpId is sent.
	        case R.id.view_dock_equip_item_use_button:
		    	  if (DockEquipUseActivity.isShowing) {
		    		  Logger.debug("DockEquipUseActivity", " DockEquipUseActivity start " + "点击装备新装备");
		    	  } else {
		              DockDialogActivity.instance.showLoading();
		              GameApi.getInstance().getBoatEqpUseData(owner.item.eqpId, new UseEquipResponseCallback(owner));		          
		              DockEquipUseActivity.isShowing = true;
		    	  }
	               break;
        default:
            break;
        }   
	}

	final DockEquipItemView owner;
	
}
