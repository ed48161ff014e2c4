package com.vellazo.sdk.network.chain;

import android.content.Context;

import com.vellazo.sdk.network.Api;
import com.vellazo.sdk.network.XMLParser;
import com.vellazo.sdk.util.PrefUtil;

/**
 * 同步可用的支付方式（每个进程同步一次）
 */
public class SyncPayChannelHandler extends SyncHandler {

	public SyncPayChannelHandler(Context cntx) {
		this(cntx, null);
	}

	public SyncPayChannelHandler(Context cntx, Handler.OnFinishListener listener) {
		super(cntx, listener);
	}

	public static void init() {
		init(SyncPayChannelHandler.class);
	}

	@Override
	void request() {
		Api.syncPayChannel(mContext, this);
	}

	@Override
	Object parse(String body) throws Exception {
		return XMLParser.parsePayChannel(body);
	}

	@Override
	void save(Object result) {
		PrefUtil.syncPayChannels(mContext, (String) result);
	}
}
