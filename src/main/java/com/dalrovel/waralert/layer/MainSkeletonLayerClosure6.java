package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.Logger;
import com.dalrovel.waralert.app.AppBase;

class MainSkeletonLayerClosure6 implements Runnable
{
	final MainSkeletonLayer layer;

	MainSkeletonLayerClosure6(final MainSkeletonLayer layer)
	{
		this.layer = layer;
	}

	@Override
	public void run()
	{
		this.layer.coinCountTxt.setText(AppBase.pushInfo.countE + "");
		this.layer.lvTxt.setText(AppBase.pushInfo.minVersion + "");
		this.layer.foodCountTxt.setText(AppBase.pushInfo.countryCode + "");
		this.layer.seamanCountTxt.setText(AppBase.pushInfo.languageCode + "");
		if (AppBase.pushInfo.scoreA >= AppBase.pushInfo.scoreB
				&& AppBase.pushInfo.minVersion < AppBase.imageCache.maxLevel)
		{
			if (!this.layer.isGettingLevelLockFromServer)
				this.layer.getLevelLockFromServer();
			else
				Logger.debug("MainSkeletonLayer", "isGettingLevelLockFromServer...");
		}
		else
		{
			int expPercent = (AppBase.pushInfo.scoreB == 0) ? 100 : (int) (1.0f * AppBase.pushInfo.scoreA
					/ AppBase.pushInfo.scoreB * 100);
			this.layer.expPercentTxt.setText(expPercent + "%");
			this.layer.expProgressBar.setPercentage(expPercent);
		}
		this.layer.gemCountTxt.setText(AppBase.pushInfo.countD + "");
		this.layer.nameTxt.setText(AppBase.pushInfo.playerName + "");
		if (AppBase.pushInfo.pushCount <= 0 && this.layer.avatar != null
				&& this.layer.avatar.getChild(333) != null)
			this.layer.avatar.removeChild(333, true);
	}
}
