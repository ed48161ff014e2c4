// Stand-in for the obfuscated Facebook Android SDK interface Facebook.DialogListener (com.b.a.d).
package com.b.a;

import android.os.Bundle;

public interface d {
	void a(Bundle values);   // onComplete

	void a(a_2 e);           // onFacebookError

	void a(e e);             // onError

	void a();                // onCancel
}
