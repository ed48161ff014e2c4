package com.vellazo.sdk.charge.phonecard;

/**
 * 一次充值卡充值的请求数据
 */
public class CardInfo {
	public String payType;
	public int cardCredit; // 单位：分
	public String cardAccount;
	public String cardPassword;
}
