/*
 * Callback run when the user accepts a recommended purchase. It shows loading and asks GameApi to
 * buy the equipment, handing the result to a PurchaseResponseCallback, which reaches the slot view
 * back through owner.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.waralert.activity.dialog.DockDialogActivity;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpInfo;

final class EquipPurchaseAction implements Callback {

	EquipPurchaseAction(UseEquipResponseCallback owner, EqpInfo data) {
		this.owner = owner;
		this.equipment = data;
	}
	
	private final EqpInfo equipment;

	@Override
	public void call() {
        DockDialogActivity.instance.showLoading();
        GameApi.getInstance().buyEquipment(equipment.id, 0, 
                new PurchaseResponseCallback(this, DockDialogActivity.instance, equipment));
	}
	
   final UseEquipResponseCallback owner;

}
