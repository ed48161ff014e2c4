package com.vellazo.sdk.payment;

import java.io.Serializable;

/**
 * 一次购买的信息（金额单位：机锋券，1 元 = 10 机锋券）
 */
public class PaymentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String payname;
	private String paydesc;
	private int money;
	private String paytype;
	private String orderID;
	private String username;
	private String password;
	private String appkey;
	private String cpID;

	public PaymentInfo() {
	}

	public PaymentInfo(String payname, String paydesc, int money, String paytype, String orderID) {
		this.payname = payname;
		this.paydesc = paydesc;
		this.money = money;
		this.paytype = paytype;
		this.orderID = orderID;
	}

	public String getPayname() {
		return payname;
	}

	public String getPaydesc() {
		return paydesc;
	}

	public int getMoney() {
		return money;
	}

	public String getPayType() {
		return paytype;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getCpID() {
		return cpID;
	}

	public void setCpID(String cpID) {
		this.cpID = cpID;
	}
}
