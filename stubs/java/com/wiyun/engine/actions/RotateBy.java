// Stands in for WiEngine's com.wiyun.engine.actions.RotateBy (native engine, not rebuilt).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends IntervalAction {

	public float mAngle;
	private float mStart;

	protected RotateBy(float duration, float angle) {
		super(duration);
		mAngle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	public void start(Node target) {
		mStart = target.mRotation;
		super.start(target);
	}

	public void update(float t) {
		mTarget.mRotation = mStart + mAngle * t;
	}
}
