// Stands in for WiEngine's com.wiyun.engine.actions.ease.EaseBackInOut (native engine, not rebuilt).
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseBackInOut extends EaseAction {

	protected EaseBackInOut(IntervalAction action) {
		super(action);
	}

	public static EaseBackInOut make(IntervalAction action) {
		return new EaseBackInOut(action);
	}

	protected float ease(float t) {
		float overshoot = 1.70158f * 1.525f;
		t = t * 2;
		if (t < 1)
			return t * t * ((overshoot + 1) * t - overshoot) / 2;
		t = t - 2;
		return t * t * ((overshoot + 1) * t + overshoot) / 2 + 1;
	}
}
