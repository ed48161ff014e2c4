// Stands in for WiEngine's com.wiyun.engine.nodes.Animation (native engine, not rebuilt): only the frames'
// durations are kept (Animate runs for their sum); its callback hears when an Animate ends naturally.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

public class Animation extends BaseWYObject {

	public int mId;
	public int mFrameCount;
	public float mDuration;
	public IAnimationCallback mCallback;

	public Animation(int id, float frameDuration, int... resIds) {
		mId = id;
		mFrameCount = resIds.length;
		mDuration = frameDuration * resIds.length;
	}

	// adds the frames cut at the given rects, each shown for duration seconds
	public void a(float duration, WYRect... frames) {
		mFrameCount += frames.length;
		mDuration += duration * frames.length;
	}

	public void setCallback(IAnimationCallback callback) {
		mCallback = callback;
	}

	public static interface IAnimationCallback {
		void onAnimationFrameChanged(int animPointer, int index);

		void onAnimationEnded(int animPointer);
	}
}
