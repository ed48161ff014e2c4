// Stand-in for the obfuscated Facebook Android SDK class com.facebook.android.Facebook (com.b.a.b_2).
// Sign-in always refuses: the session is never valid, so nothing is ever posted.
package com.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class b_2 {

	public b_2(String appId) {
	}

	// isSessionValid()
	public boolean a() {
		return false;
	}

	// authorize(): the login is refused
	public void a(Activity activity, String[] permissions, d listener) {
		listener.a(new a_2("Facebook sign-in is not available"));
	}

	// request(graphPath, params, httpMethod): without a session Facebook answers an OAuth error
	public String a(String graphPath, Bundle params, String httpMethod) throws IOException {
		return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token must be used\"}}";
	}

	// authorizeCallback()
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
