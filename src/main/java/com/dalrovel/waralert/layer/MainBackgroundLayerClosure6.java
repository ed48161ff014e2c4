package com.dalrovel.waralert.layer;

class MainBackgroundLayerClosure6 implements Runnable {
	final MainBackgroundLayer layer;

	MainBackgroundLayerClosure6(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run(){
		if (layer.cellarBHarvestBtn != null) {
			layer.background.removeChild(layer.cellarBHarvestBtn, true);
			layer.cellarBHarvestBtn=null;
		}	
		layer.cellarBExclam=null;
		layer.clickedBuilding=layer.cellarB;
		layer.addRepairButton(1);
	}

}
