// Stands in for WiEngine's com.wiyun.engine.actions.ease.EaseAction (native engine, not rebuilt): runs its inner
// action over the same time with t passed through ease(t); its own onStop fires once, at the end.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

public class EaseAction extends IntervalAction {

	public IntervalAction mAction;

	protected EaseAction(IntervalAction action) {
		super(action.getDuration());
		mAction = action;
	}

	public void start(Node target) {
		super.start(target);
		mAction.start(target);
	}

	public void update(float t) {
		mAction.update(ease(t));
	}

	protected float ease(float t) {
		return t;
	}

	public void stop() {
		mAction.stop();
		super.stop();
	}
}
