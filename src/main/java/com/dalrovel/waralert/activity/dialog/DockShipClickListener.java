/*
 * Opens the list of all ships from the dock screen. A cached list in AppBase.itemsE opens
 * ShipDialogActivity at once with request code 100. Otherwise the list is fetched first, and
 * BoatListCallback opens the dialog.
 */
package com.dalrovel.waralert.activity.dialog;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

//查看所有舰船事件
final class DockShipClickListener extends ClickAdapter {
	final DockDialogActivity activity;

	DockShipClickListener(DockDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void click(View clickedView) {
		switch(clickedView.getId()) {
		case R.id.show_all_ship_btn:
			// Taps are ignored while the ship dialog is already showing.
			if (ShipDialogActivity.isShowing)
				return;
			else {
				if (AppBase.itemsE != null && AppBase.itemsE.size() > 0) {
					activity.startForResult(ShipDialogActivity.class, 100, null);//有数据
					ShipDialogActivity.isShowing = true;
				} else {//无数据
					// Loading stays visible until BoatListCallback hides it on success or failure.
					activity.showLoading();
					GameApi.getInstance().getShipData(new BoatListCallback(this));
				}
			}
			break;
		}
	}

}
