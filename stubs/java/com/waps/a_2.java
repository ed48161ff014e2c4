// Stand-in for the obfuscated Wanpu (WAPS) offer-wall SDK class com.waps.AppConnect (com.waps.a_2).
// The offer wall has no points for anyone.
package com.waps;

import android.content.Context;

public class a_2 {

	private static a_2 instance;

	// getInstance()
	public static a_2 a(Context context) {
		if (instance == null) {
			instance = new a_2();
		}
		return instance;
	}

	// spendPoints(): there are no points to spend, the notifier is told 0
	public void a(int points, d notifier) {
		notifier.a(0);
	}

	// releases the SDK on logout
	@Override
	public void finalize() {
		instance = null;
	}
}
