/*
 * Handles the action button of a mission row. It closes the mission list dialog and starts the
 * activity registered for the row's mission id, passing the id as a string and a request code
 * taken from the current scene.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.MissionListDialogActivity;
import com.dalrovel.waralert.activity.mission.MissionBaseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.MissionCacheManager;

final class MessageItemClickListener extends ClickAdapter {

	final MessageItemView2 owner;
	
	MessageItemClickListener( final MessageItemView2 owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void click( final View v ) {
		// The static finished flag is set to true right after the mission screen starts, so later
		// clicks do nothing until other code clears it.
		if(!MissionBaseActivity.finished)
		{
			((MissionListDialogActivity) owner.getContext()).close();
			MainActivity.instance.startForResult(MissionCacheManager.getMissionActivityClass(owner.item.missionId), AppBase.getCurrentScene().getRequestCode(2,5), String.valueOf(owner.item.missionId));
			MissionBaseActivity.finished = true;
		}
	}
}
