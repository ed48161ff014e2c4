/*
 * Puts cellar A into repair mode. It removes and nulls any harvest button, drops the exclamation
 * reference, and sets cellar A as the clicked building before adding repair button 0.
 */
package com.dalrovel.waralert.layer;

class ShowCellarARepairRunnable implements Runnable {
	final MainBackgroundLayer layer;

	ShowCellarARepairRunnable(MainBackgroundLayer backgroundLayer) {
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
