package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.JSONParser;
import com.vellazo.sdk.util.PrefUtil;

/**
 * 同步可用的充值方式（每个进程同步一次）
 */
public class SyncChargeChannelHandler extends SyncHandler {

	public SyncChargeChannelHandler(Context cntx) {
		this(cntx, null);
	}

	public SyncChargeChannelHandler(Context cntx, Handler.OnFinishListener listener) {
		super(cntx, listener);
	}

	public static void init() {
		init(SyncChargeChannelHandler.class);
	}

	@Override
	void request() {
		Api.syncChargeChannel(mContext, this);
	}

	@Override
	Object parse(String body) throws Exception {
		return JSONParser.parseChargeChannel(body);
	}

	@Override
	void save(Object result) {
		PrefUtil.syncChargeChannels(mContext, (String[]) result);
	}
}
