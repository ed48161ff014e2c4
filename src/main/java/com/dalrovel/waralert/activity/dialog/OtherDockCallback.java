/*
 * Fills another player's dock dialog from one reply: the equipped armors, sails and shells go to
 * tabs three, two and one, the player record becomes dockInfo, and then the dock info is shown and
 * the initial tab selected.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class OtherDockCallback extends ContextRequestCallback {
	final OtherDockDialogActivity activity;

	OtherDockCallback(final OtherDockDialogActivity dialogActivity,
			Context context) {
		super(context, 1);
		activity = dialogActivity;
	}

	@Override
	public final void procSucc() {
		activity.tabThreeItems = DataParser.parseEqpLevelList(resultDatas
				.optJSONArray("equipedArmors"));
		activity.tabTwoItems = DataParser.parseEqpLevelList(resultDatas
				.optJSONArray("equipedSails"));
		activity.tabOneItems = DataParser.parseEqpLevelList(resultDatas
				.optJSONArray("equipedShells"));
		activity.dockInfo = DataParser.parseBoatDetail(resultDatas
				.optJSONObject("otherDockPlayerVO"));
		activity.showDockInfo();
		// The tab is selected last, after all three tab lists have been assigned.
		activity.onSelect(activity.initialTab);
	}

}
