// Stands in for WiEngine's com.wiyun.engine.actions.Spawn (native engine, not rebuilt): runs its actions together;
// its own onStop fires once, when the longest one ends (or when it is stopped).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends IntervalAction {

	public FiniteTimeAction[] mActions;

	protected Spawn(FiniteTimeAction[] actions) {
		super(0);
		mActions = actions;
		for (FiniteTimeAction a : actions)
			mDuration = Math.max(mDuration, a.getDuration());
	}

	public static Spawn make(FiniteTimeAction first, FiniteTimeAction... rest) {
		FiniteTimeAction[] actions = new FiniteTimeAction[rest.length + 1];
		actions[0] = first;
		System.arraycopy(rest, 0, actions, 1, rest.length);
		return new Spawn(actions);
	}

	public void start(Node target) {
		super.start(target);
		for (FiniteTimeAction a : mActions)
			a.start(target);
	}

	public float step(float dt) {
		super.step(dt);
		float left = dt;
		for (FiniteTimeAction a : mActions) {
			if (!a.mRunning)
				continue;
			float l = a.step(dt);
			if (a.isDone()) {
				left = Math.min(left, l);
				a.stop();
			}
		}
		return isDone() ? left : 0;
	}

	public boolean isDone() {
		for (FiniteTimeAction a : mActions)
			if (a.mRunning)
				return false;
		return true;
	}

	public void stop() {
		for (FiniteTimeAction a : mActions)
			a.stop();
		super.stop();
	}
}
