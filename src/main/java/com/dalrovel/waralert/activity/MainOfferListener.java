/*
 * When a(points) receives a positive value, it passes that value with a new
 * MainOfferRewardListener to a_2.a(mainActivity).a; zero or negative values are ignored.
 */
package com.dalrovel.waralert.activity;

import com.waps.a_2;
import com.waps.d;

final class MainOfferListener implements d {
	final MainActivity mainActivity;

	MainOfferListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void a(int points) {
		if (points > 0) {
			a_2.a(mainActivity).a(
					points, new MainOfferRewardListener(this, points));
		}
	}
}
