package com.vellazo.sdk.payment.sms;

import android.content.Context;

import com.vellazo.sdk.payment.PaymentInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiandongSmsInfo extends SmsInfo {

	public final static String PARSE_ID = "联动";

	public String getCenterNumber() {
		return "10660";
	}

	protected int getSmsMaxLength() {
		return 70;
	}

	@Override
	protected String getContent() {
		return goodsId + (extInfo == null ? "" : ("#" + extInfo));
	}

	public boolean isSuccess(String entireContent) {
		return !(entireContent.contains("余额不足") || entireContent.contains("欠费") || entireContent.contains("失败"));
	}

	// 需要回复确认短信
	public boolean isNeedSendConfirmSms() {
		return true;
	}

	// 确认短信中“回复XXX”的号码
	public String parseConfirmSmsConfirmNumber(String smsBody) {
		Matcher m = Pattern.compile("回复(\\d+)").matcher(smsBody);
		return m.find() ? m.group(1) : null;
	}

	public String parseConfirmSmsSupportTelNumber(String smsBody) {
		Matcher m = Pattern.compile("客服电话[:：]?(\\d+)").matcher(smsBody);
		return m.find() ? m.group(1) : null;
	}

	public boolean parseConfirmResultSms(String entireSmsContent) {
		return entireSmsContent.contains("成功");
	}

	public boolean supportMultiple() {
		return false;
	}

	@Override
	public String getInfoBeforeSend() {
		return "提示：您将选择使用由联动优势科技有限公司提供的短信互动业务，信息费" + money + "元，收到确认短信后回复即可完成，返回则不扣费。";
	}

	@Override
	public String getType() {
		return PARSE_ID;
	}

	public void buildExtInfo(Context context, PaymentInfo paymentInfo) {
		extInfo = paymentInfo.getAppkey();
	}

}
