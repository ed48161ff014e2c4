/*
 * Shows a payment page in a WebView and returns a result code when done. onCreate loads the URL
 * held in AppBase.lastMessage with JavaScript enabled and shows the loading indicator.
 * PaypalWebViewClient hides the indicator once a page finishes, and finishes the activity when the
 * URL starts with successUrl, cancelUrl or errorUrl.
 */
package com.dalrovel.waralert.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.net.BaseRequest;

public class PaypalActivity extends BaseActivity {
	static String tag = PaypalActivity.class.getSimpleName();
	WebView webView;
	/**
	 * These three URLs are matched by prefix against each finished page URL, and a match ends the
	 * activity.
	 */
	public String successUrl=BaseRequest.baseUrl+"/success";
	public String cancelUrl=BaseRequest.baseUrl+"/cancel";
	public String errorUrl=BaseRequest.baseUrl+"/error";
	Handler handler=new Handler();
	/**
	 * Set by the web client after any page finishes; until then close() does nothing when there is
	 * no history.
	 */
	boolean pageLoaded=false;

	@Override
	public final void close() {
		// Back first steps through the WebView history; only with no history and a loaded page
		// does it finish with result 0, which equals RESULT_CANCELED.
		if(webView!=null && webView.canGoBack())
			webView.goBack();
		else if(pageLoaded)
		{
			this.setResult(0);
			finish();
			System.gc();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLoaded=false;
		webView=new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		this.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		showLoading();
		webView.setWebViewClient(new PaypalWebViewClient(this));
		webView.loadUrl(AppBase.lastMessage);
        webView.requestFocus(View.FOCUS_DOWN);
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	protected final void onPauseHook() {
	}

}
