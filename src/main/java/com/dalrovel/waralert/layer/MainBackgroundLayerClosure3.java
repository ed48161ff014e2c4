package com.dalrovel.waralert.layer;

class MainBackgroundLayerClosure3 implements Runnable {
	final MainBackgroundLayer layer;

	MainBackgroundLayerClosure3(MainBackgroundLayer backgroundLayer) {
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
