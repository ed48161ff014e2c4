package com.vellazo.sdk.util;

import android.util.Base64;

public class SecurityUtil {

	/**
	 * 解开充值类接口的响应主体（Base64 编码的 UTF-8 文本）
	 */
	public static String decryptHttpChargeAlipayBody(byte[] body) {
		return Utils.getUTF8String(Base64.decode(body, Base64.DEFAULT));
	}
}
