package com.vellazo.sdk.network.chain;

import android.content.Context;
import android.os.Looper;

/**
 * 启动时各同步步骤的职责链。
 */
public abstract class Handler {

	public interface OnFinishListener {
		void onFinish();
	}

	protected Context mContext;
	protected android.os.Handler mHandler;
	private Handler mSuccessor;

	public Handler(Context cntx) {
		mContext = cntx;
		mHandler = new android.os.Handler(Looper.getMainLooper());
	}

	public Handler setSuccessor(Handler successor) {
		mSuccessor = successor;
		return this;
	}

	public Handler getSuccessor() {
		return mSuccessor;
	}

	public abstract void handleRequest();
}
