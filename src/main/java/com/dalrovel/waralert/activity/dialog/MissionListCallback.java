/*
 * Receives the mission list reply, stores the parsed mission descriptions in the shared
 * AppBase.pendingPvp field and only then asks the mission dialog to show them.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;
import com.dalrovel.waralert.parser.DataParser;

final class MissionListCallback extends ContextRequestCallback {
	final MissionListDialogActivity activity;

	MissionListCallback(final MissionListDialogActivity dialogActivity,
			Context context) {
		super(context, 1);
		activity = dialogActivity;
	}

	@Override
	public final void procSucc() {
		AppBase.pendingPvp = DataParser.parseMissionDescList(resultDatas);
		activity.showMissions();
	}
}
