/*
 * Returns cellar A to idle: it re-enables the building, removes and nulls any harvest button, then
 * adds exclamation index 0 for cellar A.
 */
package com.dalrovel.waralert.layer;

class ResetCellarARunnable implements Runnable {
	final MainBackgroundLayer layer;

	ResetCellarARunnable(MainBackgroundLayer backgroundLayer) {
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
