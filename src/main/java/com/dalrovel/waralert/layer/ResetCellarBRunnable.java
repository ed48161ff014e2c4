/*
 * Returns cellar B to idle: it re-enables the building, removes and nulls any harvest button, then
 * adds exclamation index 1 for cellar B.
 */
package com.dalrovel.waralert.layer;

class ResetCellarBRunnable implements Runnable {
	final MainBackgroundLayer layer;

	ResetCellarBRunnable(MainBackgroundLayer backgroundLayer) {
		layer = backgroundLayer;
	}

	public void run() {
		layer.cellarB.setEnabled(true);
		if(layer.cellarBHarvestBtn!=null){
			layer.background.removeChild(layer.cellarBHarvestBtn,true);
			layer.cellarBHarvestBtn=null;
		}	
		layer.addExcalmation(1);
	}
}
