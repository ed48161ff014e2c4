// Stands in for WiEngine's com.wiyun.engine.actions.ScaleTo (native engine, not rebuilt). Like the native action
// it sets the node's scale directly, not through an overridden setScale.
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {

	public float mFrom;
	public float mTo;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	public void update(float t) {
		mTarget.mScaleX = mTarget.mScaleY = mFrom + (mTo - mFrom) * t;
	}

	public ScaleTo reverse() {
		return new ScaleTo(mDuration, mTo, mFrom);
	}
}
