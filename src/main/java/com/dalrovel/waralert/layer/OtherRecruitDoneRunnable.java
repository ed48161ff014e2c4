/*
 * Through its handler's layer, starts scene action 5555, logs, and removes hotelRecruitBtn from
 * that layer's background.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.Logger;

class OtherRecruitDoneRunnable implements java.lang.Runnable {
	final OtherRecruitCallback handler;

	OtherRecruitDoneRunnable(OtherRecruitCallback handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		(this.handler).layer.getOwnerScene().runSceneAction(5555);
		Logger.warn("OtherBackgroundLayer", "recruit remove hotelRecruitBtn");
		(this.handler).layer.background.removeChild((this.handler).layer.hotelRecruitBtn, true);
	}
}
