/*
 * Describes one SMS payment provider type: a fixed center number, a body of goods id plus optional
 * extra info, and keyword checks on the reply. It has no confirmation SMS or verification code
 * step, and accepts amounts built from several payments.
 */
package com.vellazo.sdk.payment.sms;

import android.content.Context;

import com.vellazo.sdk.payment.PaymentInfo;

public class BeiweiSmsInfo extends SmsInfo {

	public final static String PARSE_ID = "北纬";

	public String getCenterNumber() {
		return "1066";
	}

	protected int getSmsMaxLength() {
		return 15;
	}

	@Override
	protected String getContent() {
		// With goodsId "G1" and extInfo "K,2" the body is "G1,K,2"; a null extInfo leaves just
		// "G1".
		return goodsId + (extInfo == null ? "" : ("," + extInfo));
	}

	public boolean isSuccess(String entireContent) {
		// A reply with either the insufficient-balance or the arrears phrase fails; any other
		// reply succeeds.
		if (entireContent.contains("余额不足") || entireContent.contains("欠费")) {
			return false;
		}

		return true;
	}

	public boolean isNeedSendConfirmSms() {
		return false;
	}

	// 没有确认短信
	public String parseConfirmSmsConfirmNumber(String smsBody) {
		return null;
	}

	// 没有确认短信
	public String parseConfirmSmsSupportTelNumber(String smsBody) {
		return null;
	}

	// 没有验证码
	public boolean parseConfirmResultSms(String entireSmsContent) {
		return true;
	}

	public boolean supportMultiple() {
		return true;
	}

	@Override
	public String getInfoBeforeSend() {
		String s = "提示：您将选择使用由北京北纬通信科技股份有限公司提供的短信互动业务，信息费1元/条，继续点播开始享受服务，返回则不扣费。客服电话：4007361098";
		return s;
	}

	@Override
	public String getType() {
		return PARSE_ID;
	}

	public void buildExtInfo(Context context, PaymentInfo paymentInfo) {
		// Sets the app key and this entry's money as extInfo, which getContent appends.
		extInfo = paymentInfo.getAppkey() + "," + money;
	}

}
