package com.vellazo.sdk.network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	// G币兑换：1 成功，其余为错误码
	public static int parseChargeG(String body) throws JSONException {
		return new JSONObject(body).getInt("resultCode");
	}

	// 支付宝订单：[0] 订单信息，[1] 订单号；未生成订单时返回 null
	public static ArrayList parseAlipayOrder(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		if (1 != json.getInt("resultCode")) {
			return null;
		}
		ArrayList list = new ArrayList();
		list.add(json.getString("alipayParam"));
		list.add(json.getString("orderNo"));
		return list;
	}

	// 支付宝充值结果：1 成功，2 处理中，其余失败
	public static int parseAlipayResult(String body) throws JSONException {
		return new JSONObject(body).getInt("resultCode");
	}

	// 可用的充值方式；失败时返回 null
	public static String[] parseChargeChannel(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		if (1 != json.getInt("resultCode")) {
			return null;
		}
		JSONArray channels = json.getJSONArray("channels");
		String[] result = new String[channels.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = channels.getString(i);
		}
		return result;
	}
}
