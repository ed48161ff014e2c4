// Stand-in for the obfuscated Facebook Android SDK class FacebookError (com.b.a.a_2).
package com.b.a;

public class a_2 extends RuntimeException {
	public a_2(String message) {
		super(message);
	}
}
