/*
 * Handles the buttons for the selected package item. For equipment (category 0) the sell button
 * drops a VIP item or sells any other, and the action button opens the dock dialog on the tab
 * matching the item's slot, then closes this dialog. For props (category 2) any click uses the
 * item. Replies go to PackageActionCallback.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.EqpItem;

final class PackageDialogClickListener extends ClickAdapter {
	final PackageDialogActivity activity;

	PackageDialogClickListener(final PackageDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(View view) {
		int i = 2;
		int id = view.getId();
		if (activity.selectedPackage.category == 0) {
			if (id == R.id.button_sell) {
				activity.showLoading();
				if (((EqpItem) activity.selectedPackage).vip)
					GameApi.getInstance().dripVipPackEquipment(activity.selectedPackage.id,
							new PackageActionCallback(activity));
				else
					GameApi.getInstance().sellPackEquipment(activity.selectedPackage.id,
							new PackageActionCallback(activity));
			} else if (id == R.id.button_action && !DockDialogActivity.isShowing) {
				// dock tab to open for the item's slot
				if (activity.selectedPackage.slot != 0) {
					// Slot 0 keeps tab 2, slot 1 maps to tab 3 and any other slot to tab 1.
					if (activity.selectedPackage.slot == 1) {
						i = 3;
					} else if (activity.selectedPackage.slot == 2) {
						i = 1;
					} else {
						i = 1;
					}
				}
				DockDialogActivity.isShowing = true;
				// A positive equipGate opens the dock as a plain dialog once and resets the gate;
				// otherwise the dock is started for a result with request code 1111.
				if (activity.equipGate > 0) {
					activity.startDialog(new String[] { String.valueOf(i) },
							DockDialogActivity.class);
					activity.equipGate = 0;
				} else {
					activity.startForResult(DockDialogActivity.class, 1111, String.valueOf(i));
				}
				activity.close();
			}
		} else if (activity.selectedPackage.category == 2) {
			activity.showLoading();
			GameApi.getInstance().usePackProp(activity.selectedPackage.id,
					new PackageActionCallback(activity));
		}
	}
}
