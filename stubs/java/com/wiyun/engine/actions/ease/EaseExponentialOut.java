// Stands in for WiEngine's com.wiyun.engine.actions.ease.EaseExponentialOut (native engine, not rebuilt).
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseExponentialOut extends EaseAction {

	protected EaseExponentialOut(IntervalAction action) {
		super(action);
	}

	public static EaseExponentialOut make(IntervalAction action) {
		return new EaseExponentialOut(action);
	}

	protected float ease(float t) {
		return t == 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
	}
}
