/*
 * Reloads the equipment fitted to the dock's current ship. It clears the equipment views, parses
 * armors, sails and shells into AppBase.itemsD, itemsC and itemsB, and then redraws the ship by
 * id. A failure only shows an error message.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class DockEquipmentCallback extends JsonResponseHandler {
	final DockDialogActivity activity;

	DockEquipmentCallback(DockDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void procFail() {
		activity.showMessage(R.string.err_data);
	}

	@Override
	public void procSucc() {
		// Views are reset before the lists are replaced, so showShip draws only from the fresh
		// lists.
		DockDialogActivity.resetEquipViews(activity);
		AppBase.itemsD = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedArmors"));
		AppBase.itemsC = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedSails"));
		AppBase.itemsB = DataParser.parseEqpLevelList(this.resultDatas.optJSONArray("equipedShells"));
		activity.showShip(activity.currentShip.id);
	}
}
