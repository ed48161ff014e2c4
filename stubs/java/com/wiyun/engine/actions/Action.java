// Stands in for WiEngine's com.wiyun.engine.actions.Action (native engine, not rebuilt). Actions move on only
// when Director.tick(dt) is called: onStart fires when a node starts running the action, onUpdate(t) on each
// step, onStop once when it ends, is stopped, or its node is removed with cleanup.
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

public class Action extends BaseWYObject {

	public Node mTarget;
	public int mTag = -1;
	public Callback mCallback;
	public boolean mRunning;
	public boolean mPaused;

	protected Action() {
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	public void setTag(int tag) {
		mTag = tag;
	}

	public int getTag() {
		return mTag;
	}

	public Node getTarget() {
		return mTarget;
	}

	public void start(Node target) {
		mTarget = target;
		mRunning = true;
		mPaused = false;
		if (mCallback != null)
			mCallback.onStart(mPointer);
	}

	// fires onStop once per start
	public void stop() {
		if (!mRunning)
			return;
		mRunning = false;
		if (mCallback != null)
			mCallback.onStop(mPointer);
	}

	// lets dt seconds pass; returns the part of dt not used (after the end)
	public float step(float dt) {
		return 0;
	}

	public boolean isDone() {
		return false;
	}

	public static interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}
}
