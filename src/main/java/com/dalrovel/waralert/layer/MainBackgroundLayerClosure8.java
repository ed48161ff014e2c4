package com.dalrovel.waralert.layer;

class MainBackgroundLayerClosure8 implements Runnable {
	final MainBackgroundLayer layer;

	MainBackgroundLayerClosure8(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run() {
		if (layer.cellarAHarvestBtn != null) {
			layer.background.removeChild(layer.cellarAHarvestBtn, true);
			layer.cellarAHarvestBtn=null;
		}
		layer.cellarAExclam=null;
		layer.clickedBuilding=layer.cellarA;
		layer.addRepairButton(0);
	}

}
