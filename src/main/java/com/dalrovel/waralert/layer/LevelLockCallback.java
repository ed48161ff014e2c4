/*
 * Handles the server reply to a level-lock request for MainSkeletonLayer. On success it moves the
 * shared player data up one level and carries surplus experience over. It may show a level-up
 * toast and share dialog, reloads missions, and then updates the level and experience display on
 * the GL thread. The layer's isGettingLevelLockFromServer flag is cleared on failure, on a
 * repeated reply, and at the end of the GL-thread update, so another request can start.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.model.LockInfo;
import com.dalrovel.waralert.view.FacebookShareDialogView;
import com.wiyun.engine.nodes.Director;

class LevelLockCallback extends JsonResponseHandler
{
	final MainSkeletonLayer layer;

	LevelLockCallback(final MainSkeletonLayer layer)
	{
		super();
		this.layer = layer;
	}

	@Override
	public void procFail()
	{
		this.layer.isGettingLevelLockFromServer = false;
	}

	@Override
	public void procSucc()
	{
		final LockInfo lockInfo = DataParser.parseLockInfo(this.resultDatas
				.optJSONObject("lockInfo"));

		final int upgradeExpValue = this.resultDatas.optInt("upgradeExpValue");
		// A threshold equal to the stored one means this level-up was already applied, so the
		// reply is dropped.
		if (upgradeExpValue == AppBase.pushInfo.upgradeExpValue)
		{
			this.layer.isGettingLevelLockFromServer = false;
			Logger.debug("MainSkeletonLayer", "repeat refresh。。" + upgradeExpValue);
			return;
		}

		// Surplus carries over: expValue 120 with threshold 100 leaves 20 toward the new
		// threshold.
		AppBase.pushInfo.expValue = AppBase.pushInfo.expValue - AppBase.pushInfo.upgradeExpValue;
		AppBase.pushInfo.upgradeExpValue = upgradeExpValue;
		AppBase.pushInfo.level = AppBase.pushInfo.level + 1;

		if (lockInfo != null)
		{
			ToastUtil.show(Director.getInstance().getContext(), R.string.levelup);
			DialogHelper.show(new FacebookShareDialogView(Director.getInstance().getContext(),
					lockInfo));
		}

		AppBase.clearSceneRefs();
		if (AppBase.pushInfo.level >= 5)
			this.layer.getNewMissionIdListFromServer();
		else
		{
			AppBase.getCurrentScene().refreshMission();
			AppBase.getCurrentScene().processMission(AppBase.levelCounter);
		}

		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run()
			{
				int expPercent = (AppBase.pushInfo.upgradeExpValue == 0) ? 100
						: (int) (1.0f * AppBase.pushInfo.expValue / AppBase.pushInfo.upgradeExpValue * 100);
				layer.expPercentTxt.setText(expPercent + "%");
				layer.expProgressBar.setPercentage(expPercent);
				layer.lvTxt.setText(AppBase.pushInfo.level + "");
				layer.isGettingLevelLockFromServer = false;
			}
		});
	}
}
