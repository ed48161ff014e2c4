/*
 * Finishes the left side's hit animation: it removes the hit sprite from layer.left, shakes
 * layer.left and hands off to LeftBeatedMoveCallback when the shake ends.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;

class LeftBeatedCallback implements IAnimationCallback {
	final PvpBackgroundLayer layer;
	private final Sprite leftBeated;	
	
	LeftBeatedCallback(PvpBackgroundLayer layer, Sprite leftBeated) {
		this.layer = layer;
		this.leftBeated = leftBeated;
	}
	
	@Override
	public void onAnimationEnded(int arg0) {
		layer.left.removeChild(leftBeated, true);
		// nextFloat is in [0, 1), so the offset falls between 0 and -15 and the node moves left;
		// for example, 0.4 gives -6.
		IntervalAction mA = (IntervalAction) MoveBy.make(1f, -Math.abs(layer.random.nextFloat() * 15f), 0f).autoRelease();
		// Playing the reverse of the same move afterwards returns layer.left to its start, so
		// repeated hits do not make it drift.
		Sequence sequence = (Sequence) Sequence.make(mA, (IntervalAction) mA.reverse().autoRelease()).autoRelease();
		sequence.setCallback(new LeftBeatedMoveCallback(this));
		layer.left.runAction(sequence);
	}
	
	@Override
	public void onAnimationFrameChanged(int arg0, int arg1) {}
}
