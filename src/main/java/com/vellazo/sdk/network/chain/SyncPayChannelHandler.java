package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import org.apache.http.HttpResponse;

/**
 * 同步可用的支付方式（每个进程同步一次）
 */
public class SyncPayChannelHandler extends Handler implements ApiTask.TaskHandler {

	// 0 未同步，1 同步中，2 已同步
	private static int sStatus;
	static final Object LOCK = new Object();
	private Handler.OnFinishListener mOnFinishListener;

	public SyncPayChannelHandler(Context cntx) {
		super(cntx);
	}

	public SyncPayChannelHandler(Context cntx, Handler.OnFinishListener listener) {
		super(cntx);
		mOnFinishListener = listener;
	}

	public static void init() {
		sStatus = 0;
	}

	@Override
	public void handleRequest() {
		switch (sStatus) {
		case 0:
			sStatus = 1;
			Api.syncPayChannel(mContext, this);
			break;
		case 1:
			// 等待正在进行的同步结束后再处理
			new Thread(new Runnable() {
				public void run() {
					synchronized (LOCK) {
						try {
							LOCK.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mHandler.post(new Runnable() {
						public void run() {
							SyncPayChannelHandler.this.handleRequest();
						}
					});
				}
			}).start();
			break;
		default:
			next();
			break;
		}
	}

	private void next() {
		if (getSuccessor() != null) {
			getSuccessor().handleRequest();
		} else if (mOnFinishListener != null) {
			mOnFinishListener.onFinish();
		}
	}

	public Object onPreHandle(int action, HttpResponse response) {
		try {
			return XMLParser.parsePayChannel(Utils.getBodyString(action, response));
		} catch (Exception e) {
			return null;
		}
	}

	public void onSuccess(int action, Object result) {
		PrefUtil.syncPayChannels(mContext, (String) result);
		sStatus = 2;
		synchronized (LOCK) {
			LOCK.notifyAll();
		}
		next();
	}

	public void onError(int action, int statusCode) {
		sStatus = 0;
		synchronized (LOCK) {
			LOCK.notifyAll();
		}
		next();
	}
}
