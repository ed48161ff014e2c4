/*
 * Runnable that shows a message containing the reward count through DialogHelper, reaching
 * MainActivity through the chain of outer references from the reward callback.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.common.util.DialogHelper;

final class MainOfferRewardToast implements Runnable {
	final MainOfferRewardCallback rewardCallback;
	private final int reward;

	MainOfferRewardToast(MainOfferRewardCallback rewardCallback, int reward) {
		this.rewardCallback = rewardCallback;
		this.reward = reward;
	}

	@Override
	public final void run() {
		DialogHelper.showMessage("你免费得到"
				+ this.reward + "金块", this.rewardCallback.offerRewardListener.offerListener.mainActivity);
	}
}
