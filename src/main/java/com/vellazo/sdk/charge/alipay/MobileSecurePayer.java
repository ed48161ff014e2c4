package com.vellazo.sdk.charge.alipay;

import android.app.Activity;
import android.os.Handler;

/**
 * 把支付宝订单交给支付宝安全支付服务，结果以 msg.what 发给 handler
 */
public class MobileSecurePayer {

	// 支付宝的结果码（4000 格式错误、6001 用户取消由调用者处理）
	public static final int CODE_ALIPAY_SUCCESS = 9000;
	public static final int CODE_ALIPAY_CONFIRMED = 8000;
	public static final int CODE_ALIPAY_TIMEOUT = 7001;
	public static final int CODE_ALIPAY_ALIPAY_FAIL = 4006;

	public MobileSecurePayer() {
	}

	/**
	 * 支付宝安全支付服务的 AIDL 接口（com.alipay.android.app.IAlixPay）不在本工程中，
	 * 订单无法交给支付宝：返回 false，调用者显示充值失败。
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		return false;
	}
}
