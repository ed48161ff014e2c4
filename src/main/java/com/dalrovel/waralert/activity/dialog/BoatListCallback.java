/*
 * Handles the reply to the ship-list request sent by DockShipClickListener. It caches the parsed
 * boats in AppBase.itemsE and opens ShipDialogActivity with request code 100, or shows an error.
 * Every outcome hides the loading indicator the listener showed.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

//获取所有船回调
final class BoatListCallback extends JsonResponseHandler {
	final DockShipClickListener listener;
	BoatListCallback(DockShipClickListener listener){
		this.listener = listener;
	}

	@Override
	public void procFail() {
		DialogHelper.showMessage(R.string.err_data, listener.activity);
		listener.activity.hideLoading();
	}

	@Override
	public void procSucc() {
		AppBase.itemsE = DataParser.parseBoatList(this.resultDatas.optJSONArray("boatList"));
		// A null or empty list counts as bad data, so the ship dialog never opens with nothing to
		// show.
		if (AppBase.itemsE == null || AppBase.itemsE.size() <= 0) {
			DialogHelper.showMessage(R.string.err_data, listener.activity);
		} else {
			listener.activity.startForResult(ShipDialogActivity.class, 100, null);
			// Setting the flag lets the guard in DockShipClickListener block a second copy of the
			// ship dialog.
			ShipDialogActivity.isShowing = true;
		}
		listener.activity.hideLoading();
	}
}
