// Stands in for WiEngine's com.wiyun.engine.actions.FiniteTimeAction (native engine, not rebuilt): an action with
// a duration; step() moves the elapsed time on and calls update(t) with t in [0,1].
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class FiniteTimeAction extends Action {

	public float mDuration;
	public float mElapsed;

	protected FiniteTimeAction(float duration) {
		mDuration = duration;
	}

	public float getDuration() {
		return mDuration;
	}

	public void start(Node target) {
		mElapsed = 0;
		super.start(target);
	}

	public float step(float dt) {
		float rest = mDuration - mElapsed;
		mElapsed = dt < rest ? mElapsed + dt : mDuration;
		float t = mDuration > 0 ? mElapsed / mDuration : 1;
		update(t);
		if (mCallback != null)
			mCallback.onUpdate(mPointer, t);
		return dt < rest ? 0 : dt - rest;
	}

	public void update(float t) {
	}

	public boolean isDone() {
		return mElapsed >= mDuration;
	}
}
