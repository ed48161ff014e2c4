/*
 * Holds a billing point's SMS payment entries and picks one for the device. filterSmsInfo first
 * needs the entry's carrier to match the device's. It then accepts either an exact amount or, for
 * entries supporting multiples, money equal to a divisor of the amount, and skips provinces listed
 * as disabled.
 */
package com.vellazo.sdk.payment.sms;

import android.content.Context;

import com.vellazo.sdk.util.Utils;

import java.util.ArrayList;

/**
 * 包含计费点所有的短信信息
 *
 */
public class SmsInfos {
	public ArrayList<SmsInfo> smsInfos = new ArrayList<SmsInfo>(); // 对应不同运营商的支付信息
	public String version;
	public String supportTel;

	// 返回 amount 的所有约数，从大到小
	private static ArrayList<Integer> parsePayment(int amount) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Counting down from amount, 6 yields 6, 3, 2, 1.
		int i = amount;
		do {
			if (amount % i == 0) {
				list.add(i);
			}
		} while (--i > 0);

		return list;
	}

	public void add(SmsInfo smsInfo) {
		smsInfos.add(smsInfo);
	}

	public SmsInfo filterSmsInfo(Context context, int amount) throws SimCardNotSupportException {
		String companyId = Utils.getCompany(context);
		String provinceCode = Utils.getProvinceCode(context);
		ArrayList<Integer> payments = null;
		for (SmsInfo info : smsInfos) {
			if (companyId.equals(info.companyId)) {
				if (info.supportMultiple()) {
					// 支持多个金额组合的支付方式
					if (payments == null) {
						payments = parsePayment(amount); // lazy 初始化
					}
					for (Integer payment : payments) {
						// With amount 6 and money 2 this entry is returned; entries are tried in
						// list order, so an earlier match wins. A null provinceCode skips the area
						// check.
						if (info.money == payment && (provinceCode == null || !info.disableAreas.contains(provinceCode))) {
							return info;
						}
					}
				} else if (amount == info.money && (provinceCode == null || !info.disableAreas.contains(provinceCode))) {
					return info;
				}
			}
		}

		// Reached when no entry matches the carrier, amount and province, or the list is empty.
		throw new SimCardNotSupportException("对不起，您所使用的手机运营商不支持此短信激活功能。");
	}
}
