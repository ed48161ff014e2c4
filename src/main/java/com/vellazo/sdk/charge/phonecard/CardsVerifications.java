package com.vellazo.sdk.charge.phonecard;

import java.util.ArrayList;

/**
 * 支持的充值卡列表
 */
public class CardsVerifications {
	public ArrayList cards = new ArrayList();

	public String[] getCardNames() {
		String[] names = new String[cards.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((CardsVerification) cards.get(i)).name;
		}
		return names;
	}
}
