// Stands in for WiEngine's com.wiyun.engine.actions.ProgressTo (native engine, not rebuilt): moves a
// ProgressTimer's percentage.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

public class ProgressTo extends IntervalAction {

	public float mFrom;
	public float mTo;

	protected ProgressTo(float duration, float from, float to) {
		super(duration);
		mFrom = from;
		mTo = to;
	}

	public static ProgressTo make(float duration, float from, float to) {
		return new ProgressTo(duration, from, to);
	}

	public void update(float t) {
		if (mTarget instanceof ProgressTimer)
			((ProgressTimer) mTarget).setPercentage(mFrom + (mTo - mFrom) * t);
	}
}
