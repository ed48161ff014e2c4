/*
 * Puts the hotel into repair mode. It removes and nulls any recruit button, drops the exclamation
 * reference, and sets the hotel as the clicked building before adding repair button 2.
 */
package com.dalrovel.waralert.layer;

class ShowHotelRepairRunnable implements Runnable {
	final MainBackgroundLayer layer;

	ShowHotelRepairRunnable(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run() {
		if (layer.hotelRecruitBtn != null) {
			layer.background.removeChild(layer.hotelRecruitBtn, true);
			layer.hotelRecruitBtn = null;
		}
		layer.hotelExclam = null;
		layer.clickedBuilding = layer.hotel;
		layer.addRepairButton(2);
	}
}
