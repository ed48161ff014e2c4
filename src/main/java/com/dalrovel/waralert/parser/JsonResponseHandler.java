package com.dalrovel.waralert.parser;

import android.content.Context;

import com.dalrovel.waralert.net.ResponseListener;

import org.json.JSONObject;

// Receives the answer of a request: the top-level JSON object of the body, then procSucc(); or procFail().
public abstract class JsonResponseHandler implements ResponseListener {
	protected Context context;
	protected JSONObject resultDatas;

	public JsonResponseHandler() {
	}

	public JsonResponseHandler(Context context) {
		this.context = context;
	}

	// called by net.BaseRequest before procSucc()
	public void setResultDatas(JSONObject resultDatas) {
		this.resultDatas = resultDatas;
	}

	public abstract void procSucc();

	public abstract void procFail();
}
