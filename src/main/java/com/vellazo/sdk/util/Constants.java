package com.vellazo.sdk.util;

public class Constants {

	public static final int CHARGE_ALIPAY_INPUT_LENGTH_MAX = 4;
	public static final int CHARGE_G_INPUT_LENGTH_MAX = 5;

	public static final String SDK_VERSION = "2.0";
	public static final int TIMEOUT = 30000;

	// 计费与帐号服务器地址（启动和测试时指向 127.0.0.1 上的替身）
	public static String API_HOST = "https://pay.example";

	// 各接口路径，下标为 ApiTask 的 action
	public static final String[] API_URLS = {
		"/account/login",            // 0
		"/account/register",         // 1
		"/account/check",            // 2
		"/pay/overage",              // 3
		"/pay/appname",              // 4
		"/pay/confirm",              // 5
		"/pay/channel",              // 6
		"/pay/smsinfo",              // 7
		"/pay/sms",                  // 8
		"/pay/arrive",               // 9
		"/charge/phonecard",         // 10
		"/charge/cardinfo",          // 11
		"/charge/phonecard/result",  // 12
		"/charge/g",                 // 13
		"/account/balance",          // 14
		"/charge/alipay/order",      // 15
		"/charge/alipay/result",     // 16
		"/charge/channel",           // 17
		"/account/profile"           // 18
	};
}
