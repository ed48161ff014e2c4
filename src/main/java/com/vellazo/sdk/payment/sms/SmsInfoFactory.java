/*
 * Maps a type string to a new SmsInfo instance; an unknown or null type raises
 * IllegalArgumentException, so the result is never null.
 */
package com.vellazo.sdk.payment.sms;

public class SmsInfoFactory {
	public static synchronized SmsInfo factory(String type) {
		SmsInfo smsInfo = null;
		if ("联动".equals(type)) {
			smsInfo = new LiandongSmsInfo();
		} else if ("真石".equals(type)) {
			smsInfo = new ZhenshiSmsInfo();
		} else if (BeiweiSmsInfo.PARSE_ID.equals(type)) {
			smsInfo = new BeiweiSmsInfo();
		} else {
			throw new IllegalArgumentException("type not supported.");
		}

		return smsInfo;
	}
}
