// Stands in for WiEngine's com.wiyun.engine.actions.Repeat (native engine, not rebuilt): runs its action n times;
// its own onStop fires once, after the last time (or when it is stopped).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Repeat extends IntervalAction {

	public FiniteTimeAction mAction;
	public int mTimes;
	private int mCount;

	protected Repeat(FiniteTimeAction action, int times) {
		super(action.getDuration() * times);
		mAction = action;
		mTimes = times;
	}

	public static Repeat make(FiniteTimeAction action, int times) {
		return new Repeat(action, times);
	}

	public void start(Node target) {
		super.start(target);
		mCount = 0;
		mAction.start(target);
	}

	public float step(float dt) {
		super.step(dt);
		float left = dt;
		while (mCount < mTimes) {
			left = mAction.step(left);
			if (!mAction.isDone())
				return 0;
			mAction.stop();
			if (!mRunning)
				return 0;
			mCount++;
			if (mCount < mTimes)
				mAction.start(mTarget);
		}
		return left;
	}

	public boolean isDone() {
		return mCount >= mTimes;
	}

	public void stop() {
		mAction.stop();
		super.stop();
	}
}
