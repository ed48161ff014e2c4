/*
 * Watches page loads for PaypalActivity: each finished page marks the activity loaded and hides
 * its loading indicator, then the URL prefix decides the result.
 */
package com.dalrovel.waralert.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrovel.common.util.Logger;

final class PaypalWebViewClient extends WebViewClient {
	final PaypalActivity paypalActivity;

	PaypalWebViewClient(PaypalActivity paypalActivity) {
		this.paypalActivity = paypalActivity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		paypalActivity.pageLoaded = true;
		paypalActivity.hideLoading();
		// Success is tested first, then cancel, then error: success gives RESULT_OK, cancel gives
		// RESULT_CANCELED and error gives 1, while any other URL only logs and leaves the activity
		// open.
		if (url.startsWith(paypalActivity.successUrl)) {
			paypalActivity.setResult(Activity.RESULT_OK);
			paypalActivity.finish();
			System.gc();
		} else if (url.startsWith(paypalActivity.cancelUrl)) {
			paypalActivity.setResult(Activity.RESULT_CANCELED);
			paypalActivity.finish();
			System.gc();
		} else if (url.startsWith(paypalActivity.errorUrl)) {
			paypalActivity.setResult(1);
			paypalActivity.finish();
			System.gc();
		}
		Logger.debug(PaypalActivity.tag, (new StringBuilder()).append(
				url).append(" onPageFinished").toString());
	}
}
