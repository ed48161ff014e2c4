package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.ApiTask;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.payment.sms.SmsInfos;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import org.apache.http.HttpResponse;

/**
 * 同步短信计费信息（每个进程同步一次）
 */
public class SyncSmsInfoHandler extends Handler implements ApiTask.TaskHandler {

	// 0 未同步，1 同步中，2 已同步
	private static int sStatus;
	static final Object LOCK = new Object();
	private Handler.OnFinishListener mOnFinishListener;

	public SyncSmsInfoHandler(Context cntx) {
		super(cntx);
	}

	public SyncSmsInfoHandler(Context cntx, Handler.OnFinishListener listener) {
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
			Api.syncSmsInfo(mContext, this);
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
							SyncSmsInfoHandler.this.handleRequest();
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
			String body = Utils.getBodyString(action, response);
			SmsInfos infos = XMLParser.parseSmsInfo(body);
			PrefUtil.setSmsInfo(mContext, body);
			PrefUtil.setSmsInfoVersion(mContext, infos.version);
			return infos;
		} catch (Exception e) {
			return null;
		}
	}

	public void onSuccess(int action, Object result) {
		Utils.setSmsInfo((SmsInfos) result);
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
