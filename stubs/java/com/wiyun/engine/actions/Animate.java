// Stands in for WiEngine's com.wiyun.engine.actions.Animate (native engine, not rebuilt): runs for the
// animation's length; when it ends naturally (not when stopped) the animation's callback hears onAnimationEnded.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;

public class Animate extends IntervalAction {

	public Animation mAnimation;

	protected Animate(Animation animation) {
		super(animation.mDuration);
		mAnimation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	public void start(Node target) {
		mDuration = mAnimation.mDuration;
		super.start(target);
	}

	public void stop() {
		boolean ended = mRunning && isDone();
		super.stop();
		if (ended && mAnimation.mCallback != null)
			mAnimation.mCallback.onAnimationEnded(mAnimation.getPointer());
	}
}
