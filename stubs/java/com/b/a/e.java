// Stand-in for the obfuscated Facebook Android SDK class DialogError (com.b.a.e).
package com.b.a;

public class e extends Throwable {
	public e(String message) {
		super(message);
	}
}
