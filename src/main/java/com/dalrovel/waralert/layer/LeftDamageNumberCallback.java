/*
 * Removes the child tagged MISS_NUM_TAG from the PvP layer when the left side's damage-number
 * action stops, so the number disappears.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.Action;

class LeftDamageNumberCallback implements Action.Callback {
	final PvpBackgroundLayer layer;
	LeftDamageNumberCallback(PvpBackgroundLayer layer) {this.layer = layer;}
	
	@Override
	public void onStart(int actionId) {}
	
	@Override
	public void onStop(int actionId) {
		layer.removeChild(PvpBackgroundLayer.MISS_NUM_TAG, true);
	}
	
	@Override
	public void onUpdate(int actionId, float t) {}
}
