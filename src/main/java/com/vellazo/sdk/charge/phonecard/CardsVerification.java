package com.vellazo.sdk.charge.phonecard;

/**
 * 一种充值卡的校验规则
 */
public class CardsVerification {
	public String name;
	public String pay_type;
	public String credit; // 可选面额（元），以逗号分隔
	public int accountNum; // 卡号位数
	public int passwordNum; // 密码位数
}
