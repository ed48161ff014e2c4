/*
 * Handles the reward dialog's OK button: it resets the mission steps and closes the dialog at once
 * along with its callback. When the early-game check holds and ore is below capacity, it then asks
 * the current scene to process the mission for levelCounter.
 */
package com.dalrovel.waralert.view;

import android.view.View;

import com.dalrovel.common.view.ClickAdapter;
import com.dalrovel.waralert.app.AppBase;

final class MissionRewardClickListener extends ClickAdapter
{
	final MissionRewardView owner;

	MissionRewardClickListener(MissionRewardView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void click(View target)
	{
		AppBase.resetMissionSteps();
		// true forces the close whatever the missionId.
		owner.tryFinish(true);
		if (AppBase.isEarlyGame()
				&& (AppBase.pushInfo.ore < AppBase.pushInfo.oreCapacity))
		{
			AppBase.getCurrentScene().processMission(AppBase.levelCounter);
		}
	}
}
