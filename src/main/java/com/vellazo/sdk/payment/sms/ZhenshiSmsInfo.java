package com.vellazo.sdk.payment.sms;

import android.content.Context;

import com.vellazo.sdk.payment.PaymentInfo;

public class ZhenshiSmsInfo extends SmsInfo {

	public final static String PARSE_ID = "真石";

	public String getCenterNumber() {
		return "10669";
	}

	protected int getSmsMaxLength() {
		return 20;
	}

	@Override
	protected String getContent() {
		return goodsId + (extInfo == null ? "" : extInfo);
	}

	public boolean isSuccess(String entireContent) {
		return !(entireContent.contains("余额不足") || entireContent.contains("欠费"));
	}

	// 没有确认短信
	public boolean isNeedSendConfirmSms() {
		return false;
	}

	public String parseConfirmSmsConfirmNumber(String smsBody) {
		return null;
	}

	public String parseConfirmSmsSupportTelNumber(String smsBody) {
		return null;
	}

	public boolean parseConfirmResultSms(String entireSmsContent) {
		return true;
	}

	public boolean supportMultiple() {
		return false;
	}

	@Override
	public String getInfoBeforeSend() {
		return "提示：您将选择使用由真石科技提供的短信互动业务，信息费" + money + "元，继续点播开始享受服务，返回则不扣费。";
	}

	@Override
	public String getType() {
		return PARSE_ID;
	}

	public void buildExtInfo(Context context, PaymentInfo paymentInfo) {
		extInfo = paymentInfo.getAppkey();
	}

}
