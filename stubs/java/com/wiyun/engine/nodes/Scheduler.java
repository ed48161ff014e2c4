// Stands in for WiEngine's com.wiyun.engine.nodes.Scheduler (native engine, not rebuilt): keeps the timers and
// the running actions, and moves them on when Director.tick(dt) is called. Nothing runs by itself.
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {

	private static Scheduler sInstance = new Scheduler();

	private List<Timer> mTimers = new ArrayList<Timer>();
	private List<Action> mActions = new ArrayList<Action>();

	public static Scheduler getInstance() {
		return sInstance;
	}

	public void schedule(Timer timer) {
		if (!mTimers.contains(timer))
			mTimers.add(timer);
	}

	public void unschedule(Timer timer) {
		mTimers.remove(timer);
	}

	void unscheduleAll(Node owner) {
		for (Timer t : new ArrayList<Timer>(mTimers))
			if (t.mOwner == owner)
				mTimers.remove(t);
	}

	void addAction(Action action, Node target) {
		mActions.remove(action);
		mActions.add(action);
		action.start(target);
	}

	// takes a running action off and tells it it stopped (fires onStop)
	void removeAction(Action action) {
		if (action != null && mActions.remove(action))
			action.stop();
	}

	List<Action> actionsOf(Node target) {
		List<Action> list = new ArrayList<Action>();
		for (Action a : mActions)
			if (a.getTarget() == target)
				list.add(a);
		return list;
	}

	// one clock step: timers first, then actions; callbacks may schedule or stop others
	void tick(float dt) {
		for (Timer t : new ArrayList<Timer>(mTimers))
			if (mTimers.contains(t))
				t.tick(dt);
		for (Action a : new ArrayList<Action>(mActions)) {
			if (!mActions.contains(a) || a.mPaused)
				continue;
			a.step(dt);
			if (a.isDone())
				removeAction(a);
		}
	}

	void clear() {
		mTimers.clear();
		mActions.clear();
	}
}
