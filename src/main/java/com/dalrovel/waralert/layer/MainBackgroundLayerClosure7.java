package com.dalrovel.waralert.layer;

class MainBackgroundLayerClosure7 implements Runnable {
	final MainBackgroundLayer layer;

	MainBackgroundLayerClosure7(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run() {
		layer.cellarA.setEnabled(true);
		if(layer.cellarAHarvestBtn!=null){
			layer.background.removeChild(layer.cellarAHarvestBtn,true);
			layer.cellarAHarvestBtn=null;
		}	
		layer.addExcalmation(0);
	}

}
