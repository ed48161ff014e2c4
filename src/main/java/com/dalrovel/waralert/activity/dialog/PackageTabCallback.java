/*
 * Loads one package tab from the server: on success the parsed item list is stored in the shared
 * troops field for that tab and the tab is shown; failure shows a network error.
 */
package com.dalrovel.waralert.activity.dialog;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;

final class PackageTabCallback extends JsonResponseHandler {
	final PackageDialogActivity activity;
	private int tabIndex;

	public PackageTabCallback(final PackageDialogActivity dialogActivity,
			final int index) {
		super();
		activity = dialogActivity;
		tabIndex = index;
	}

	@Override
	public final void procFail() {
		activity.showMessage(R.string.network_error);
	}

	@Override
	public final void procSucc() {
		// Index 1 fills troopsB, 2 fills troopsC and 3 fills troopsD; any other index is ignored.
		switch (tabIndex) {
		case 1:
			AppBase.troopsB = DataParser.parsePropsItemList(resultDatas);
			activity.showSecondTab();
			break;
		case 2:
			AppBase.troopsC = DataParser.parsePropsItemList(resultDatas);
			activity.showThirdTab(false);
			break;
		case 3:
			AppBase.troopsD = DataParser.parsePropsItemList(resultDatas);
			activity.showFourthTab();
			break;
		}
	}
}
