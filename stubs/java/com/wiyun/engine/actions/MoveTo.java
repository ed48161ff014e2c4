// Stands in for WiEngine's com.wiyun.engine.actions.MoveTo (native engine, not rebuilt).
package com.wiyun.engine.actions;

public class MoveTo extends IntervalAction {

	public float mStartX;
	public float mStartY;
	public float mEndX;
	public float mEndY;

	protected MoveTo(float duration, float x1, float y1, float x2, float y2) {
		super(duration);
		mStartX = x1;
		mStartY = y1;
		mEndX = x2;
		mEndY = y2;
	}

	public static MoveTo make(float duration, float x1, float y1, float x2, float y2) {
		return new MoveTo(duration, x1, y1, x2, y2);
	}

	public void update(float t) {
		mTarget.mPositionX = mStartX + (mEndX - mStartX) * t;
		mTarget.mPositionY = mStartY + (mEndY - mStartY) * t;
	}
}
