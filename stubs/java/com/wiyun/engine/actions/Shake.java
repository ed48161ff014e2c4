// Stands in for WiEngine's com.wiyun.engine.actions.Shake (native engine, not rebuilt): nothing is drawn, so it
// only takes its time.
package com.wiyun.engine.actions;

public class Shake extends IntervalAction {

	public float mRadius;

	protected Shake(float duration, float radius) {
		super(duration);
		mRadius = radius;
	}

	public static Shake make(float duration, float radius) {
		return new Shake(duration, radius);
	}
}
