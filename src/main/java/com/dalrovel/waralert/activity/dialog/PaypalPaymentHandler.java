/*
 * Stores the payment key passed to a(String) in GemDialogActivity.paymentKey and logs it; the
 * argument-free a() clears that shared key.
 */
package com.dalrovel.waralert.activity.dialog;

import java.io.Serializable;

import com.dalrovel.common.util.Logger;

public final class PaypalPaymentHandler implements com.d.a.a.e, Serializable {
	@Override
	public final void a() {
		GemDialogActivity.paymentKey = null;
	}

	@Override
	public final void a(String key) {
		GemDialogActivity.paymentKey = key;
		Logger.debug("PaypalResultDelegate", key);
	}
}
