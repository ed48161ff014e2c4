// Stand-in for the obfuscated PayPal Mobile Express Checkout Library class com.paypal.android.MECL.PayPal (com.d.a.a.b_2).
// The library never initializes and never hands out a device token, so PayPal never pays.
package com.d.a.a;

import android.content.Context;

public class b_2 {

	private static b_2 instance;

	// getInstance()
	public static b_2 a() {
		return instance;
	}

	// init / fetchDeviceReferenceTokenWithAppID: no token can be fetched
	public static b_2 a(Context context, String appId, e listener) {
		if (instance == null) {
			instance = new b_2();
		}
		listener.a();
		return instance;
	}

	// setLanguage()
	public void b(String language) {
	}

	// isLibraryInitialized()
	public boolean f() {
		return false;
	}
}
