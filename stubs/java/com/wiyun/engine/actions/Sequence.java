// Stands in for WiEngine's com.wiyun.engine.actions.Sequence (native engine, not rebuilt): runs its actions one
// after the other; its own onStop fires once, when the last one ends (or when it is stopped).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {

	public FiniteTimeAction[] mActions;
	private int mCurrent;

	protected Sequence(FiniteTimeAction[] actions) {
		super(0);
		mActions = actions;
		for (FiniteTimeAction a : actions)
			mDuration += a.getDuration();
	}

	public static Sequence make(FiniteTimeAction first, FiniteTimeAction... rest) {
		FiniteTimeAction[] actions = new FiniteTimeAction[rest.length + 1];
		actions[0] = first;
		System.arraycopy(rest, 0, actions, 1, rest.length);
		return new Sequence(actions);
	}

	public void start(Node target) {
		super.start(target);
		mCurrent = 0;
		mActions[0].start(target);
	}

	public float step(float dt) {
		super.step(dt);
		float left = dt;
		while (mCurrent < mActions.length) {
			FiniteTimeAction a = mActions[mCurrent];
			left = a.step(left);
			if (!a.isDone())
				return 0;
			a.stop();
			if (!mRunning)
				return 0;
			mCurrent++;
			if (mCurrent < mActions.length)
				mActions[mCurrent].start(mTarget);
		}
		return left;
	}

	public boolean isDone() {
		return mCurrent >= mActions.length;
	}

	public void stop() {
		if (mRunning && mCurrent < mActions.length)
			mActions[mCurrent].stop();
		super.stop();
	}
}
