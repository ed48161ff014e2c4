package com.vellazo.sdk.charge.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

/**
 * 检查支付宝安全支付服务是否已安装
 */
public class MobileSecurePayHelper {

	private static final String ALIPAY_PACKAGE = "com.alipay.android.app";

	private Activity mContext;

	public MobileSecurePayHelper(Activity cntx) {
		mContext = cntx;
	}

	public boolean detectMobile_sp() {
		try {
			mContext.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(mContext).setTitle("提示").setMessage("使用支付宝付款，需要先安装支付宝安全支付服务。")
					.setPositiveButton("确定", null).show();
			return false;
		}
	}
}
