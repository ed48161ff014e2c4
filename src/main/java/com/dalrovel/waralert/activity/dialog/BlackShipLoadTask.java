/*
 * Handles a successful request by parsing its response data into equipment entries, storing them
 * in the shared AppBase.eventList and only then asking the owning dialog to reload its items.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class BlackShipLoadTask extends ContextRequestCallback {
	final BlackShipDialogActivity activity;

	BlackShipLoadTask(BlackShipDialogActivity dialog, Context c) {
		super(c, 1);
		activity = dialog;
	}
	
	@Override
	public final void procSucc() {
		AppBase.eventList = DataParser.parseEqpInfoList(resultDatas);

		activity.loadItems();
	}
}
