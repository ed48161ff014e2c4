/*
 * Handles the island list response: parsed entries replace AppBase.itemsA, and failures are
 * ignored.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

import java.util.ArrayList;

final class MainIslandListCallback extends JsonResponseHandler {
	final MainActivity mainActivity;

	MainIslandListCallback(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void procFail() {
	}

	@Override
	public final void procSucc() {
		ArrayList datasTemp = DataParser
				.parseBoatLevelList(this.resultDatas
						.optJSONArray("islandList"));
		// A null or empty parse keeps the previous itemsA, so an empty response never clears a
		// list that is already loaded.
		if (datasTemp != null && datasTemp.size() > 0) {
			AppBase.itemsA = datasTemp;
		}
	}
}
