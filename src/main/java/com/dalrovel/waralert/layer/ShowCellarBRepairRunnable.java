/*
 * Puts cellar B into repair mode. It removes and nulls any harvest button, drops the exclamation
 * reference, and sets cellar B as the clicked building before adding repair button 1.
 */
package com.dalrovel.waralert.layer;

class ShowCellarBRepairRunnable implements Runnable {
	final MainBackgroundLayer layer;

	ShowCellarBRepairRunnable(MainBackgroundLayer backgroundLayer) {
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
