/*
 * When a(points) fires, it posts the stored reward through GameApi.postWps with a
 * MainOfferRewardCallback; the points argument is ignored in favour of the value captured at
 * construction.
 */
package com.dalrovel.waralert.activity;

import com.dalrovel.waralert.app.GameApi;
import com.waps.d;

final class MainOfferRewardListener implements d {
	final MainOfferListener offerListener;
	private final int reward;

	MainOfferRewardListener(MainOfferListener offerListener, int points) {
		this.offerListener = offerListener;
		this.reward = points;
	}

	@Override
	public final void a(int points) {
		GameApi.getInstance().postWps(
				new MainOfferRewardCallback(this, offerListener.mainActivity,
						reward), reward);
	}
}
