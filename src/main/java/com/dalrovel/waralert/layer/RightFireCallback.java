/*
 * Part of the PvP attack loop: once the right side's fire animation ends, its sprite is removed
 * from layer.right and leftBeated is scheduled on the layer.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

// Triggered when the right side's fire animation ends; the left side is hit next
class RightFireCallback implements IAnimationCallback {
	final PvpBackgroundLayer layer;
	private final Sprite rightFire;
	
	RightFireCallback(PvpBackgroundLayer layer, Sprite rightFire){
		this.layer = layer;
		this.rightFire = rightFire;
	}
	
	@Override
	public void onAnimationEnded(int arg0) {
		layer.right.removeChild(rightFire, true);
		// TargetSelector looks up the method by its name string, so renaming leftBeated(float) in
		// PvpBackgroundLayer breaks this call without a compile error.
		layer.scheduleOnce(new TargetSelector(layer, "leftBeated(float)", new Object[] { 0f }), 0.4f);
	}
	
	@Override
	public void onAnimationFrameChanged(int arg0, int arg1) {}
}
