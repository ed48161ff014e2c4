/*
 * Handles the reply to an action on the package item selected in PackageDialogActivity, branching
 * on its category. Equipment (category 0) is dropped when VIP or sold otherwise, a sale crediting
 * its sell price to the shared coin count; its count in troopsA is then decremented and tab one
 * redrawn. Props (category 2) are used: the reply's resultData overwrites the player's stats and
 * resources, its count in troopsC is decremented and tab three redrawn. Failure only hides the
 * loading indicator.
 */
package com.dalrovel.waralert.activity.dialog;

import org.json.JSONObject;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.EqpItem;
import com.dalrovel.waralert.model.PlayerInfo;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionListUtil;

final class PackageActionCallback extends JsonResponseHandler {
	final PackageDialogActivity activity;

	PackageActionCallback(final PackageDialogActivity dialogActivity) {
		super();
		activity = dialogActivity;
	}

	@Override
	public final void procFail() {
		activity.hideLoading();
	}

	@Override
	public final void procSucc() {
		int j;
		if (activity.selectedPackage.category == 0) {
			EqpItem item = (EqpItem) activity.selectedPackage;
			if (item.vip) {
				DialogHelper.showMessage(
						activity.getString(R.string.drop_ok, new Object[] { item.name }),
						activity);
			} else {
				j = item.sellPrice;
				DialogHelper.showMessage(
						activity.getString(R.string.sell_equipment,
								new Object[] { Integer.valueOf(j) }), activity);
				PlayerInfo playerInfo = AppBase.pushInfo;
				// The coin count is raised locally by the sell price rather than reread from the
				// reply; for example 1200 coins and a price of 300 give 1500.
				playerInfo.coinCount = j + playerInfo.coinCount;
				activity.refreshResourceBar();
			}
			MissionListUtil.decrementItemCount(AppBase.troopsA, activity.selectedPackage);
			activity.adapterOne.setData(AppBase.troopsA);
			activity.showFirstTab(true);
		} else if (activity.selectedPackage.category == 2) {
			// A resultCode of 1 ends with only a message and nothing else changes; a missing
			// resultData is treated as a network error.
			if (resultDatas.optInt("resultCode") == 1)
				DialogHelper.showMessage(R.string.usesystemprop, activity);
			else {
				JSONObject resultdJsonObject = resultDatas.optJSONObject("resultData");
				if (resultdJsonObject != null) {
					AppBase.pushInfo.coinCount = resultdJsonObject
							.optInt("coinCount");
					AppBase.pushInfo.attrValue = resultdJsonObject.optInt("attr");
					AppBase.pushInfo.atkValue = resultdJsonObject.optInt("atk");
					AppBase.pushInfo.hpValue = resultdJsonObject.optInt("hp");
					AppBase.pushInfo.defValue = resultdJsonObject.optInt("def");
					AppBase.pushInfo.critValue = resultdJsonObject.optInt("crit");
					AppBase.pushInfo.hitValue = resultdJsonObject.optInt("hit");
					AppBase.pushInfo.vipStatus = resultdJsonObject.optInt("vipStatus");
					AppBase.pushInfo.vipRemainTime = resultdJsonObject
							.optInt("vipRemainTime");
					AppBase.pushInfo.hitRate = (float) resultdJsonObject.optDouble("hitRate");
					AppBase.pushInfo.critRate = (float) resultdJsonObject.optDouble("critRate");
					AppBase.pushInfo.hasUseProps = resultdJsonObject.optInt("hasUseProps");
					AppBase.pushInfo.foodCount = resultdJsonObject.optInt("foodCount");
					AppBase.pushInfo.seamanCount = resultdJsonObject
							.optInt("seamanCount");
					// Using an item of type 27 also bumps the shared use counter, when one exists.
					if ((AppBase.resourceCounter != null)
							&& (activity.selectedPackage.type == 27))
						AppBase.resourceCounter.useCount++;
					DialogHelper.showMessage(
							activity.getString(R.string.use_ok,
									new Object[] { activity.selectedPackage.name }),
							activity);
					MissionListUtil.decrementItemCount(AppBase.troopsC, activity.selectedPackage);
					activity.adapterThree.setData(AppBase.troopsC);
					activity.refreshResourceBar();
					activity.showThirdTab(true);
				} else {
					DialogHelper.showMessage(R.string.network_error, activity);
				}
			}
		}
		// Reached on every branch, including categories other than 0 and 2, so the loading
		// indicator is always hidden.
		activity.hideLoading();
	}
}
