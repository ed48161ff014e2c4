// Stands in for WiEngine's com.wiyun.engine.actions.RotateTo (native engine, not rebuilt).
package com.wiyun.engine.actions;

public class RotateTo extends IntervalAction {

	public float mFrom;
	public float mTo;

	protected RotateTo(float duration, float from, float to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	public void update(float t) {
		mTarget.mRotation = mFrom + (mTo - mFrom) * t;
	}

	public RotateTo reverse() {
		return new RotateTo(mDuration, mTo, mFrom);
	}
}
