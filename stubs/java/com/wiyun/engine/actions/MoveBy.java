// Stands in for WiEngine's com.wiyun.engine.actions.MoveBy (native engine, not rebuilt).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends IntervalAction {

	public float mDeltaX;
	public float mDeltaY;
	private float mStartX;
	private float mStartY;

	protected MoveBy(float duration, float dx, float dy) {
		super(duration);
		mDeltaX = dx;
		mDeltaY = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	public void start(Node target) {
		mStartX = target.mPositionX;
		mStartY = target.mPositionY;
		super.start(target);
	}

	public void update(float t) {
		mTarget.mPositionX = mStartX + mDeltaX * t;
		mTarget.mPositionY = mStartY + mDeltaY * t;
	}

	public MoveBy reverse() {
		return new MoveBy(mDuration, -mDeltaX, -mDeltaY);
	}

	// a copy of this move
	public MoveBy copy_3() {
		return new MoveBy(mDuration, mDeltaX, mDeltaY);
	}
}
