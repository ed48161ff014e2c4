// Stand-in for the obfuscated Wanpu (WAPS) offer-wall SDK interface UpdatePointsNotifier (com.waps.d).
package com.waps;

public interface d {
	void a(int points);   // getUpdatePoints
}
