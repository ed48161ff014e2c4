/*
 * Loads the items that can be used on dock equipment into AppBase.itemsF. When any arrive, it
 * opens DockEquipUseActivity with request code 101 and the argument "0".
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

//请求所有装备回调
final class DockUseItemsCallback extends ContextRequestCallback {
	final DockDialogActivity activity;

	DockUseItemsCallback(DockDialogActivity activity, Context context) {
		super(context, 0);
		this.activity = activity;
	}

	@Override
	public void procSucc() {
		AppBase.itemsF = DataParser.parseItemInfoList(this.resultDatas.optJSONArray("dockEquipUseItems"));
		if (AppBase.itemsF != null && AppBase.itemsF.size() != 0) {
			// The launch goes through the static DockDialogActivity.instance rather than the
			// activity field.
			DockDialogActivity.instance.startForResult(DockEquipUseActivity.class, 101, String.valueOf(0));
		} else {
			// A null or empty list clears the use screen's flag and shows an error instead of
			// opening it.
			DockEquipUseActivity.isShowing = false;
			DialogHelper.showMessage(R.string.err_data, activity);
		}
		activity.hideLoading();
	}

}
