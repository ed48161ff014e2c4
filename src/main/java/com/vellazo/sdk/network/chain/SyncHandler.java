package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.ApiTask;
import com.vellazo.sdk.util.Utils;

import org.apache.http.HttpResponse;

import java.util.HashMap;

/**
 * 同步步骤的共同部分（每种同步每个进程一次）
 */
public abstract class SyncHandler extends Handler implements ApiTask.TaskHandler {

	// 0 未同步，1 同步中，2 已同步（按同步的种类）
	private static final HashMap<Class<?>, Integer> STATUS = new HashMap<Class<?>, Integer>();
	static final Object LOCK = new Object();
	private Handler.OnFinishListener mOnFinishListener;

	SyncHandler(Context cntx, Handler.OnFinishListener listener) {
		super(cntx);
		mOnFinishListener = listener;
	}

	static void init(Class<?> kind) {
		STATUS.remove(kind);
	}

	// 发出同步请求
	abstract void request();

	// 解析应答
	abstract Object parse(String body) throws Exception;

	// 保存同步结果
	abstract void save(Object result);

	@Override
	public void handleRequest() {
		Integer status = STATUS.get(getClass());
		if (status == null) {
			STATUS.put(getClass(), 1);
			request();
		} else if (status == 1) {
			// 等待正在进行的同步结束后再处理
			new Thread(new Runnable() {
				public void run() {
					synchronized (LOCK) {
						try {
							while (Integer.valueOf(1).equals(STATUS.get(SyncHandler.this.getClass()))) {
								LOCK.wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mHandler.post(new Runnable() {
						public void run() {
							SyncHandler.this.handleRequest();
						}
					});
				}
			}).start();
		} else {
			next();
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
			return parse(Utils.getBodyString(action, response));
		} catch (Exception e) {
			return null;
		}
	}

	public void onSuccess(int action, Object result) {
		save(result);
		STATUS.put(getClass(), 2);
		done();
	}

	public void onError(int action, int statusCode) {
		STATUS.remove(getClass());
		done();
	}

	private void done() {
		synchronized (LOCK) {
			LOCK.notifyAll();
		}
		next();
	}
}
