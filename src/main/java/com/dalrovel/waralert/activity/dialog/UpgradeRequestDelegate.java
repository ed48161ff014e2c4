/*
 * Handles the JSON reply to a building upgrade request. A missing building object counts as
 * failure; a positive error code goes to the activity; otherwise the building is stored globally,
 * coins are deducted, missions are cached and the activity is closed.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.BuildingInfo;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.wiyun.engine.nodes.Director;

//建筑升级请求委托类
final class UpgradeRequestDelegate extends JsonResponseHandler{
	final BuildingUpgradeActivity activity;

	UpgradeRequestDelegate(BuildingUpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void procFail() {
		DialogHelper.showMessage(R.string.err_data, activity);
		activity.hideLoading();
	}

	@Override
	public void procSucc() {
		// A missing errorCode defaults to 0, which counts as success.
		int ret = resultDatas.optInt("errorCode", 0);
		BuildingInfo buildItem = DataParser.parseBuild(resultDatas.optJSONObject("playerBuildingVO"));
		if (buildItem == null) {
			Logger.debug(BuildingUpgradeActivity.TAG, " UpgradeRequestDelegate ret buildItem is null ");
			procFail();
			return;
		}
		if (ret > 0) {//没有金币或宝石时的提示
			activity.showErrorCode(ret);
		} else {
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f050003);
			// Types 0, 1 and 2 fill stateA, stateB and stateC; any other type updates no slot, but
			// the remaining steps still run.
			if (buildItem.buildType == 2) {
				AppBase.stateC = buildItem;
			} else if (buildItem.buildType == 0) {
				AppBase.stateA = buildItem;
			} else if(buildItem.buildType == 1)
				AppBase.stateB = buildItem;

			activity.hasChanged = true;
			// The price comes from the activity's building and is deducted locally, not read back
			// from the reply.
			AppBase.pushInfo.coinCount -= activity.building.price;
			AppBase.troopsB = null;
			MissionCacheManager.addMissionFromJson(resultDatas);
			activity.hideLoading();
			activity.close();
		}
	}
}
