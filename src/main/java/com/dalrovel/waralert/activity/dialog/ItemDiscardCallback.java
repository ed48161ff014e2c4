/*
 * Handles the server reply to discarding the item selected in the outer listener's activity: it
 * hides the loading indicator, reports failure or success, and on success drops the cached item
 * list for that item, troopsC for type 9 and troopsA otherwise.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class ItemDiscardCallback extends ContextRequestCallback {
	final BlackShipDialogClickListener outer;

	ItemDiscardCallback(
			final BlackShipDialogClickListener blackShipDialogClickListener,
			final Context context) {
		super(context, 0);
		outer = blackShipDialogClickListener;
	}

	@Override
	public final void procSucc() {
		outer.activity.hideLoading();
		// A negative retValue marks a failed discard; zero or above counts as success.
		if (resultDatas.optInt("retValue") < 0) {
			DialogHelper.showMessage(R.string.discard_item_error_msg, outer.activity);
		} else {
			DialogHelper.showMessage(R.string.discard_ok, outer.activity);
			if (outer.activity.selectedItem.type == 9) {
				AppBase.troopsC = null;
			} else {
				AppBase.troopsA = null;
			}
		}
	}
}
