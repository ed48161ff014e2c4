/*
 * Copies the shared player data into the layer's text fields. When experience has reached the
 * level-up threshold and the level is below the maximum, it asks the server for the level lock
 * instead of drawing the experience bar. The layer's flag keeps a second request from starting
 * while one is pending.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;

class RefreshPlayerDataRunnable implements Runnable
{
	final MainSkeletonLayer layer;

	RefreshPlayerDataRunnable(final MainSkeletonLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public void run()
	{
		this.layer.coinCountTxt.setText(AppBase.pushInfo.coinCount + "");
		this.layer.lvTxt.setText(AppBase.pushInfo.level + "");
		this.layer.foodCountTxt.setText(AppBase.pushInfo.foodCount + "");
		this.layer.seamanCountTxt.setText(AppBase.pushInfo.seamanCount + "");
		if (AppBase.pushInfo.expValue >= AppBase.pushInfo.upgradeExpValue
				&& AppBase.pushInfo.level < AppBase.imageCache.playerMaxLevel)
		{
			if (!this.layer.isGettingLevelLockFromServer)
				this.layer.getLevelLockFromServer();
			else
				Logger.debug("MainSkeletonLayer", "isGettingLevelLockFromServer...");
		}
		else
		{
			// A zero threshold shows 100%; otherwise 45 experience of 60 gives 75.
			int expPercent = (AppBase.pushInfo.upgradeExpValue == 0) ? 100 : (int) (1.0f * AppBase.pushInfo.expValue
					/ AppBase.pushInfo.upgradeExpValue * 100);
			this.layer.expPercentTxt.setText(expPercent + "%");
			this.layer.expProgressBar.setPercentage(expPercent);
		}
		this.layer.gemCountTxt.setText(AppBase.pushInfo.gemCount + "");
		this.layer.nameTxt.setText(AppBase.pushInfo.name + "");
		// Child 333 on the avatar is removed once pushCount is zero or less.
		if (AppBase.pushInfo.pushCount <= 0 && this.layer.avatar != null
				&& this.layer.avatar.getChild(333) != null)
			this.layer.avatar.removeChild(333, true);
	}
}
