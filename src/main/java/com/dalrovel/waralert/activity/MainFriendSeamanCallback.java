/*
 * Handles the friend seaman response for MainActivity. A failure is only logged. A success that
 * carries a result object stores the parsed friend info in AppBase.scoreB and adds a right-hand
 * button to the skeleton layer.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

import org.json.JSONObject;

final class MainFriendSeamanCallback extends JsonResponseHandler {
	final MainActivity mainActivity;

	MainFriendSeamanCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void procFail() {
		Logger.error("MainActivity", "get friend seaman error");
	}

	@Override
	public final void procSucc() {
		JSONObject jsonObj = this.resultDatas.optJSONObject("result");
		// Without a result object nothing changes, so any earlier scoreB and the existing buttons
		// stay as they were.
		if (jsonObj != null) {
			AppBase.scoreB = DataParser.parseFriendInfo(jsonObj);
			mainActivity.mainLayer.getSkeletonLayer().addRightBtn(19);
		}
	}
}
