package com.dalrovel.waralert.layer;

import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

// Triggered when the left side's fire animation ends; the right side is hit next
class LeftFireCallback implements IAnimationCallback {
	final PvpBackgroundLayer layer;
	private final Sprite leftFire;
	LeftFireCallback(PvpBackgroundLayer layer, Sprite leftFire){
		this.layer = layer;
		this.leftFire = leftFire;
	}
	
	@Override
	public void onAnimationEnded(int arg0) {
		layer.left.removeChild(leftFire, true);
		layer.scheduleOnce(new TargetSelector(layer, "rightBeated(float)", new Object[] { 0f }), 0.4f);
	}
	
	@Override
	public void onAnimationFrameChanged(int arg0, int arg1) {}
}
