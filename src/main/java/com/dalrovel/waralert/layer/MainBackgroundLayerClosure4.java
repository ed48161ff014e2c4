package com.dalrovel.waralert.layer;

class MainBackgroundLayerClosure4 implements Runnable {
	final MainBackgroundLayer layer;

	MainBackgroundLayerClosure4(MainBackgroundLayer backgroundLayer) {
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
