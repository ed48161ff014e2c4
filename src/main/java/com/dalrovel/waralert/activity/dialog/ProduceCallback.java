/*
 * Handles the server's reply to a produce request started from the produce activity. A failure, or
 * a record that cannot be parsed, shows a network error and hides the loading view. A positive
 * error code comes with a building record that replaces one shared AppBase state. Otherwise the
 * produce record is attached to that state and marked as producing. The activity's type picks the
 * state, and then the selected item's costs are charged and the activity closes.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.model.PlayerProduceItem;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class ProduceCallback extends JsonResponseHandler {
	final ProduceClickListener listener;

	ProduceCallback(final ProduceClickListener clickListener) {
		super();
		listener = clickListener;
	}

	@Override
	public final void procFail() {
		DialogHelper.showMessage(R.string.network_error, listener.activity);
		listener.activity.hideLoading();
	}

	@Override
	public final void procSucc() {
		int get;
		PlayerProduceItem item = null;
		BuildingInfo buildItem = null;
		// a positive error code comes with the current building state instead of a produce record
		get = resultDatas.optInt("errorCode", 0);
		if (get > 0) {
			buildItem = DataParser.parseBuild(resultDatas
					.optJSONObject("playerBuildingVO"));
			if (buildItem == null) {
				Logger.error(ProduceGoodsActiviy.TAG, " return buildItem is null");
				procFail();
				return;
			}
		} else {
			item = DataParser.parseProduce(resultDatas
					.optJSONObject("playerProduceVO"));
			if (item == null) {
				Logger.error(ProduceGoodsActiviy.TAG, " return data is null");
				procFail();
				return;
			}
		}
		// Types 0, 1 and 2 pick stateA, stateB and stateC; any other type changes no state.
		switch (listener.activity.type) {
		case 0:
			if (get > 0) {
				// Returns before any cost is charged or the activity is closed.
				AppBase.stateA = buildItem;
				listener.activity.showErrorCode(get);
				return;
			}
			AppBase.stateA.playerProduce = item;
			AppBase.stateA.produceStatus = 1;
			break;
		case 1:
			if (get > 0) {
				AppBase.stateB = buildItem;
				listener.activity.showErrorCode(get);
				return;
			}
			AppBase.stateB.playerProduce = item;
			AppBase.stateB.produceStatus = 1;
			break;
		case 2:
			if (get > 0) {
				AppBase.stateC = buildItem;
				listener.activity.showErrorCode(get);
				return;
			}
			AppBase.stateC.playerProduce = item;
			AppBase.stateC.produceStatus = 1;
			break;
		}
		// Costs come from the item at selectedIndex, so 500 coins with a costCount of 120 leaves
		// 380.
		AppBase.pushInfo.coinCount -= listener.activity.produceItems.get(listener.activity.selectedIndex).costCount;
		AppBase.pushInfo.foodCount -= listener.activity.produceItems.get(listener.activity.selectedIndex).foodCount;
		listener.activity.refreshResourceBar();
		listener.activity.confirmed = true;
		DialogHelper.showMessage(R.string.operation_success, listener.activity);
		if (listener.activity.freeSpeedUps > 0) {
			// Mission data is read from the same response only while free speed-ups remain, and
			// the count is then cleared.
			MissionCacheManager.addMissionFromJson(resultDatas);
			listener.activity.refreshResourceBar();
			listener.activity.freeSpeedUps = 0;
		}
		listener.activity.hideLoading();
		listener.activity.close();
	}
}
