package com.vellazo.sdk.payment.sms;

import android.content.Context;
import android.telephony.SmsManager;

import com.vellazo.sdk.payment.PaymentInfo;

/**
 * 一种短信计费通道：号码、短信内容，以及如何解析运营商回复的短信
 */
public abstract class SmsInfo {
	public String companyId; // "00" 移动，"01" 联通，"03" 电信
	public int money;
	public String disableAreas = "";
	public String goodsId;
	public String extInfo;

	public abstract String getCenterNumber();

	protected abstract int getSmsMaxLength();

	protected abstract String getContent();

	public abstract boolean isSuccess(String smsBody);

	public abstract boolean isNeedSendConfirmSms();

	public abstract String parseConfirmSmsConfirmNumber(String smsBody);

	public abstract String parseConfirmSmsSupportTelNumber(String smsBody);

	public abstract boolean parseConfirmResultSms(String smsBody);

	public abstract boolean supportMultiple();

	public abstract String getInfoBeforeSend();

	public abstract String getType();

	public abstract void buildExtInfo(Context context, PaymentInfo paymentInfo);

	// 发送计费短信，内容超长时截断
	public void send() {
		String content = getContent();
		if (content.length() > getSmsMaxLength()) {
			content = content.substring(0, getSmsMaxLength());
		}
		SmsManager.getDefault().sendTextMessage(getCenterNumber(), null, content, null, null);
	}
}
