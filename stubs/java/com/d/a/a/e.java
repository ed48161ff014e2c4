// Stand-in for the obfuscated PayPal Mobile Express Checkout Library interface PayPalListener (com.d.a.a.e).
package com.d.a.a;

public interface e {
	void a(String token);   // receivedDeviceReferenceToken

	void a();               // couldNotFetchDeviceReferenceToken
}
