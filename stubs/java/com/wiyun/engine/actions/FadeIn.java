// Stands in for WiEngine's com.wiyun.engine.actions.FadeIn (native engine, not rebuilt): nothing is drawn, so it
// only takes its time.
package com.wiyun.engine.actions;

public class FadeIn extends IntervalAction {

	protected FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn make(float duration) {
		return new FadeIn(duration);
	}
}
