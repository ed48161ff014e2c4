/*
 * Finishes the right side's hit animation: it removes the hit sprite from layer.right, shakes
 * layer.right and hands off to RightBeatedMoveCallback when the shake ends.
 */
package com.dalrovel.waralert.layer;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;

class RightBeatedCallback implements IAnimationCallback {
	final PvpBackgroundLayer layer;
	private final Sprite rightBeated;
	RightBeatedCallback(PvpBackgroundLayer layer, Sprite rightBeated) {
		this.layer = layer;
		this.rightBeated = rightBeated;
	}
	
	@Override
	public void onAnimationEnded(int arg0) {
		layer.right.removeChild(rightBeated, true);
		// The offset is positive, between 0 and 15, so the node moves right; for example, a
		// nextFloat of 0.2 gives 3.
		IntervalAction mA = (IntervalAction) MoveBy.make(1f, Math.abs(layer.random.nextFloat() * 15f), 0f).autoRelease();
		// Playing the reverse of the same move afterwards returns layer.right to its start, so
		// repeated hits do not make it drift.
		Sequence sequence = (Sequence) Sequence.make(mA, (IntervalAction) mA.reverse().autoRelease()).autoRelease();
		sequence.setCallback(new RightBeatedMoveCallback(this));
		layer.right.runAction(sequence);
	}
	
	@Override
	public void onAnimationFrameChanged(int arg0, int arg1) {}
}
