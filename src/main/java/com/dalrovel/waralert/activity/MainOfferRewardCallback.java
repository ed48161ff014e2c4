/*
 * Handles the server's reply to a reward post: on success it adds the reward to the player's gem
 * count and posts MainOfferRewardToast to MainActivity's handler to show the message.
 */
package com.dalrovel.waralert.activity;

import android.content.Context;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.parser.ContextRequestCallback;

final class MainOfferRewardCallback extends ContextRequestCallback {
	final MainOfferRewardListener offerRewardListener;
	private final int reward;

	MainOfferRewardCallback(MainOfferRewardListener offerRewardListener,
			Context context, int reward) {
		super(context, 9);
		this.offerRewardListener = offerRewardListener;
		this.reward = reward;
	}

	@Override
	public final void procSucc() {
		// The amount credited is the value stored at construction, e.g. a reward of 50 on 120 gems
		// gives 170.
		AppBase.pushInfo.gemCount = AppBase.pushInfo.gemCount + this.reward;
		this.offerRewardListener.offerListener.mainActivity.handler
				.post(new MainOfferRewardToast(this, this.reward));
	}

}
