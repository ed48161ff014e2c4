// Stands in for WiEngine's com.wiyun.engine.nodes.Timer (native engine, not rebuilt): fires its selector on
// Director.tick(dt) once its interval has passed (the selector-named one: once a second), with the elapsed time as the
// selector's first argument.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Timer {

	TargetSelector mSelector;
	float mInterval;
	boolean mOnce;
	Node mOwner;
	float mElapsed;

	public Timer(Object target, String selector) {
		this(new TargetSelector(target, selector, null), 1, false, null);
	}

	Timer(TargetSelector selector, float interval, boolean once, Node owner) {
		mSelector = selector;
		mInterval = interval;
		mOnce = once;
		mOwner = owner;
	}

	void tick(float dt) {
		mElapsed += dt;
		if (mElapsed < mInterval)
			return;
		mSelector.setDelta(mElapsed);
		mElapsed = 0;
		if (mOnce)
			Scheduler.getInstance().unschedule(this);
		mSelector.invoke();
	}
}
