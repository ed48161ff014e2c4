/*
 * Returns the hotel to idle: it re-enables the building, removes and nulls any recruit button,
 * then adds exclamation index 2 for the hotel.
 */
package com.dalrovel.waralert.layer;

class ResetHotelRunnable implements Runnable {
	final MainBackgroundLayer layer;

	ResetHotelRunnable(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run() {
		layer.hotel.setEnabled(true);
		if (layer.hotelRecruitBtn != null) {
			layer.background.removeChild(layer.hotelRecruitBtn, true);
			layer.hotelRecruitBtn = null;
		}
		layer.addExcalmation(2);
	}
}
