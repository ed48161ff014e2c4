/*
 * Handles the action and use buttons of the ship dialog for currentBoat. The action button sells
 * an owned boat unless it is the one in use, or buys it once the player's level and the matching
 * currency suffice; both report to ShipBoatCallback. The use button swaps to another owned boat if
 * its slots and crew limit fit, reporting to ShipEquipCallback.
 */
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
				// The boat currently in use cannot be sold; a boatId matching the player's boat
				// gives a message instead of a request.
				if ((AppBase.pushInfo.boat.boatId == activity.currentBoat.boatId)|| (activity.currentBoat.playerBoatId == 0))
					DialogHelper.showMessage(R.string.sell_boat_choosing_one, activity);
				else {
					activity.showLoading();
					GameApi.getInstance().sellShip(activity.currentBoat.playerBoatId,
							new ShipBoatCallback(activity));
				}
			} else if (AppBase.pushInfo.level < activity.currentBoat.leastPlayerLevel) {
				DialogHelper.showMessage(
						activity.getString(R.string.sell_boat_level,
								new Object[] { Integer.valueOf(activity.currentBoat.leastPlayerLevel) }),
						activity);
			} else {
				// priceType 1 is paid in gems and 0 in coins; any other price type skips the
				// balance check and buys directly.
				if (activity.currentBoat.priceType == 1) {
					if (AppBase.pushInfo.gemCount < activity.currentBoat.priceCount) {
						activity.showGemShortage();
						return;
					}
				} else if (activity.currentBoat.priceType == 0
						&& AppBase.pushInfo.coinCount < activity.currentBoat.priceCount) {
					activity.showCoinShortage();
					return;
				}
				activity.showLoading();
				GameApi.getInstance().buyShip(activity.currentBoat.boatId,
						new ShipBoatCallback(activity));
			}
		} else if (id == R.id.button_use && activity.currentBoat.playerBoatId != 0
				&& activity.currentBoat.boatId != AppBase.pushInfo.boat.boatId) {
			// Each slot check refuses the swap only when the current boat has more slots than the
			// new one and the matching owned count (ownedShipCount, ownedFleetCount,
			// ownedCargoCount) exceeds the new boat's slots: 4 current armor slots, 3 new ones and
			// 4 owned fail, while 3 owned pass.
			if ((AppBase.pushInfo.boat.armorCount > activity.currentBoat.armorCount)
					&& (activity.ownedShipCount > activity.currentBoat.armorCount))
				DialogHelper.showMessage(R.string.no_enough_for_use_boat, activity);
			else if ((AppBase.pushInfo.boat.sailCount > activity.currentBoat.sailCount)
					&& (activity.ownedFleetCount > activity.currentBoat.sailCount))
				DialogHelper.showMessage(R.string.no_enough_for_use_boat, activity);
			else if ((AppBase.pushInfo.boat.shellsCount > activity.currentBoat.shellsCount)
					&& (activity.ownedCargoCount > activity.currentBoat.shellsCount))
				DialogHelper.showMessage(R.string.no_enough_for_use_boat, activity);
			else if (AppBase.pushInfo.seamanCount > activity.currentBoat.maxSeamanCount) {
				DialogHelper.showMessage(R.string.require_seaman, activity);
			} else {
				activity.showLoading();
				GameApi.getInstance().replaceShip(activity.currentBoat.playerBoatId,
						new ShipEquipCallback(activity));
			}
		}
	}
}
