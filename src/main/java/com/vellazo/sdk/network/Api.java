package com.vellazo.sdk.network;

import android.content.Context;

import com.vellazo.sdk.charge.phonecard.CardInfo;
import com.vellazo.sdk.network.ApiTask.TaskHandler;
import com.vellazo.sdk.payment.PaymentInfo;
import com.vellazo.sdk.util.Constants;
import com.vellazo.sdk.util.PrefUtil;
import com.vellazo.sdk.util.Utils;

import java.util.HashMap;

/**
 * 计费与帐号服务器的接口，每个方法发出一个请求（服务器地址见 Constants.API_HOST）。
 */
public class Api {

	public static void login(Context cntx, TaskHandler handler, String username, String password) {
		HashMap map = new HashMap();
		map.put("username", username);
		map.put("password", password);
		new ApiTask(cntx, 0, handler, map).execute();
	}

	public static void register(Context cntx, TaskHandler handler, String username, String password, String email) {
		HashMap map = new HashMap();
		map.put("username", username);
		map.put("password", password);
		map.put("email", email);
		new ApiTask(cntx, 1, handler, map).execute();
	}

	public static void checkUsername(Context cntx, TaskHandler handler, String username) {
		HashMap map = new HashMap();
		map.put("name", username);
		new ApiTask(cntx, 2, handler, map).execute();
	}

	// 用机锋券余额支付
	public static void pay(Context cntx, TaskHandler handler, PaymentInfo info) {
		HashMap map = new HashMap();
		map.put("uid", Utils.getUid(cntx));
		map.put("username", info.getUsername());
		map.put("password", info.getPassword());
		map.put("pay_name", info.getPayname());
		map.put("pay_desc", info.getPaydesc());
		map.put("money", info.getMoney());
		map.put("order_id", info.getOrderID());
		map.put("app_key", info.getAppkey());
		map.put("cp_id", info.getCpID());
		new ApiTask(cntx, 3, handler, map).execute();
	}

	public static void syncPayChannel(Context cntx, TaskHandler handler) {
		new ApiTask(cntx, 6, handler, new HashMap()).execute();
	}

	public static void syncSmsInfo(Context cntx, TaskHandler handler) {
		HashMap map = new HashMap();
		map.put("createtime", PrefUtil.getSmsInfoVersion(cntx));
		new ApiTask(cntx, 7, handler, map).execute();
	}

	public static void postSmsPayment(Context cntx, TaskHandler handler, String appKey, String payPoint, int money,
			String spName, String channelId, int uid) {
		HashMap map = new HashMap();
		map.put("app_key", appKey);
		map.put("pay_name", payPoint);
		map.put("money", money);
		map.put("sp_name", spName);
		map.put("channel_id", channelId);
		map.put("uid", uid);
		new ApiTask(cntx, 8, handler, map).execute();
	}

	public static void arrivePayPoint(Context cntx, TaskHandler handler, PaymentInfo info) {
		HashMap map = new HashMap();
		map.put("pay_name", info.getPayname());
		map.put("pay_desc", info.getPaydesc());
		map.put("app_key", info.getAppkey());
		map.put("sdk_version", Constants.SDK_VERSION);
		map.put("channel_id", "1");
		new ApiTask(cntx, 9, handler, map).execute();
	}

	public static void chargePhoneCard(Context cntx, TaskHandler handler, CardInfo card, String appKey, String cpId) {
		HashMap map = new HashMap();
		map.put("user_id", Utils.getUid(cntx));
		map.put("pay_type", card.payType);
		map.put("card_account", card.cardAccount);
		map.put("card_password", card.cardPassword);
		map.put("card_credit", card.cardCredit);
		map.put("app_key", appKey);
		map.put("cp_id", cpId);
		new ApiTask(cntx, 10, handler, map).execute();
	}

	public static void syncCardInfo(Context cntx, TaskHandler handler) {
		HashMap map = new HashMap();
		map.put("local_version", -1);
		new ApiTask(cntx, 11, handler, map).execute();
	}

	public static void queryPhoneCardChargeResult(Context cntx, TaskHandler handler, String orderId) {
		HashMap map = new HashMap();
		map.put("order_id", orderId);
		new ApiTask(cntx, 12, handler, map).execute();
	}

	public static void queryAliPayChargeResult(Context cntx, TaskHandler handler, String orderId) {
		HashMap map = new HashMap();
		map.put("order_id", orderId);
		new ApiTask(cntx, 16, handler, map).execute();
	}

	public static void chargeG(Context cntx, TaskHandler handler, int amount, String appKey, String cpId) {
		HashMap map = new HashMap();
		map.put("uid", Utils.getUid(cntx));
		map.put("gVolume", amount);
		map.put("app_key", appKey);
		map.put("cp_id", cpId);
		new ApiTask(cntx, 13, handler, map).execute();
	}

	public static void getAliPayOrder(Context cntx, TaskHandler handler, int money, String productName, String productDesc,
			String appKey, String cpId) {
		HashMap map = new HashMap();
		map.put("uid", Utils.getUid(cntx));
		map.put("money", money);
		map.put("productName", productName);
		map.put("productDesc", productDesc);
		map.put("app_key", appKey);
		map.put("cp_id", cpId);
		new ApiTask(cntx, 15, handler, map).execute();
	}

	public static void syncChargeChannel(Context cntx, TaskHandler handler) {
		HashMap map = new HashMap();
		map.put("action", "getRechargeChannels");
		new ApiTask(cntx, 17, handler, map).execute();
	}

	public static void queryUserProfile(Context cntx, TaskHandler handler) {
		HashMap map = new HashMap();
		map.put("uid", Utils.getUid(cntx));
		map.put("username", PrefUtil.getGFanUsername(cntx));
		new ApiTask(cntx, 18, handler, map).execute();
	}
}
