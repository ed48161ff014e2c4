// Stand-in for the obfuscated Facebook Android SDK class SessionStore (com.b.a.j): there is never a session to save.
package com.b.a;

import android.content.Context;

public class j {
	// save()
	public static boolean a(b_2 facebook, Context context) {
		return false;
	}
}
