package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.payment.sms.SmsInfos;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

/**
 * 同步短信计费信息（每个进程同步一次）
 */
public class SyncSmsInfoHandler extends SyncHandler {

	public SyncSmsInfoHandler(Context cntx) {
		this(cntx, null);
	}

	public SyncSmsInfoHandler(Context cntx, Handler.OnFinishListener listener) {
		super(cntx, listener);
	}

	public static void init() {
		init(SyncSmsInfoHandler.class);
	}

	@Override
	void request() {
		Api.syncSmsInfo(mContext, this);
	}

	@Override
	Object parse(String body) throws Exception {
		SmsInfos infos = XMLParser.parseSmsInfo(body);
		PrefUtil.setSmsInfo(mContext, body);
		PrefUtil.setSmsInfoVersion(mContext, infos.version);
		return infos;
	}

	@Override
	void save(Object result) {
		Utils.setSmsInfo((SmsInfos) result);
	}
}
