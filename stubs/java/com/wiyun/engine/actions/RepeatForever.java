// Stands in for WiEngine's com.wiyun.engine.actions.RepeatForever (native engine, not rebuilt): restarts its
// action each time it ends; never done.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {

	public FiniteTimeAction mAction;

	protected RepeatForever(FiniteTimeAction action) {
		mAction = action;
	}

	public static RepeatForever make(FiniteTimeAction action) {
		return new RepeatForever(action);
	}

	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	public float step(float dt) {
		float left = mAction.step(dt);
		while (mAction.isDone() && mRunning) {
			mAction.stop();
			mAction.start(mTarget);
			if (left <= 0 || mAction.getDuration() <= 0)
				break;
			left = mAction.step(left);
		}
		return 0;
	}

	public void stop() {
		mAction.stop();
		super.stop();
	}
}
