package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

final class ShipClickListener extends ClickAdapter {
	final ShipDialogActivity activity;

	ShipClickListener(final ShipDialogActivity dialogActivity) {
		activity = dialogActivity;
	}

	@Override
	public final void click(final View view) {
		int id = view.getId();
		if (id == R.id.button_action) {
			// an owned boat is sold, any other one is bought
			if (activity.currentBoat.playerBoatId > 0) {
				if ((AppBase.pushInfo.equippedBoat.boatId == activity.currentBoat.boatId)|| (activity.currentBoat.playerBoatId == 0))
					DialogHelper.showToast(R.string.sell_boat_choosing_one, activity);
				else {
					activity.showLoading();
					GameApi.getInstance().sellShip(activity.currentBoat.playerBoatId,
							new ShipBoatCallback(activity));
				}
			} else if (AppBase.pushInfo.level < activity.currentBoat.requiredLevel) {
				DialogHelper.showText(
						activity.getString(R.string.sell_boat_level,
								new Object[] { Integer.valueOf(activity.currentBoat.requiredLevel) }),
						activity);
			} else {
				if (activity.currentBoat.priceType == 0) {
					if (AppBase.pushInfo.gemCount < activity.currentBoat.price) {
						activity.showGemShortage();
						return;
					}
				} else if (activity.currentBoat.priceType == 1
						&& AppBase.pushInfo.coinCount < activity.currentBoat.price) {
					activity.showCoinShortage();
					return;
				}
				activity.showLoading();
				GameApi.getInstance().buyShip(activity.currentBoat.boatId,
						new ShipBoatCallback(activity));
			}
		} else if (id == R.id.button_use && activity.currentBoat.playerBoatId != 0
				&& activity.currentBoat.boatId != AppBase.pushInfo.equippedBoat.boatId) {
			if ((AppBase.pushInfo.equippedBoat.firstSlotCount > activity.currentBoat.firstSlotCount)
					&& (activity.ownedShipCount > activity.currentBoat.firstSlotCount))
				DialogHelper.showToast(R.string.no_enough_for_use_boat, activity);
			else if ((AppBase.pushInfo.equippedBoat.secondSlotCount > activity.currentBoat.secondSlotCount)
					&& (activity.ownedFleetCount > activity.currentBoat.secondSlotCount))
				DialogHelper.showToast(R.string.no_enough_for_use_boat, activity);
			else if ((AppBase.pushInfo.equippedBoat.thirdSlotCount > activity.currentBoat.thirdSlotCount)
					&& (activity.ownedCargoCount > activity.currentBoat.thirdSlotCount))
				DialogHelper.showToast(R.string.no_enough_for_use_boat, activity);
			else if (AppBase.pushInfo.seamanCount > activity.currentBoat.seamanCapacity) {
				DialogHelper.showToast(R.string.require_seaman, activity);
			} else {
				activity.showLoading();
				GameApi.getInstance().replaceShip(activity.currentBoat.playerBoatId,
						new ShipEquipCallback(activity));
			}
		}
	}
}
