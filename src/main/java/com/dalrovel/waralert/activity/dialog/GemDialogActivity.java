/*
 * Shows a shop of gem packs taken from AppBase.rankList and handles the result of a payment
 * screen. onCreate either draws the cached packs or shows loading and asks the server via
 * listRecharge; when AppBase.musicFlag is false it may also start a GemDialogRefreshThread.
 * addGemViews lays the packs out in two columns inside gemLayout. onActivityResult, for one
 * request code, shows a success or cancel message, clears the pending purchase in AppBase and
 * reports a status to the server. close refreshes the gem count on the main screen before
 * finishing.
 */
package com.dalrovel.waralert.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.a.b_2;
import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.StringUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.GemPack;
import com.dalrovel.waralert.view.GemShopItemView;
import com.dalrovel.waralert.view.NoticeDialogView;

public class GemDialogActivity extends DialogActivity {

	public static boolean isShowing = false; 
	/**
	 * Assigned at the end of onCreate so other code can reach the live dialog.
	 */
	public static GemDialogActivity instance;
	/**
	 * Static, so a key set once is seen by every later dialog; onCreate checks it before starting
	 * the refresh thread.
	 */
	public static String paymentKey;
	
	RelativeLayout gemLayout;
	GemShopItemView[] gemViews;
	
	TextView titleView;	
	Button buyButton;	
	ImageView closeView;
	
	private boolean paid = false;	
	
	/**
	 * Built once with this activity so they can be posted later; startPayment posts failTask
	 * through AppBase's handler when b_2.a().f() returns false.
	 */
	public Runnable showResultTask = new GemDialogRefreshRunnable(this);	
	public Runnable failTask = new GemDialogErrorRunnable(this);
	
	/**
	 * Starts true and becomes false the first time showNoticeDialog runs.
	 */
	boolean firstLoad = true;
	
	static void showNoticeDialog(GemDialogActivity activity) {
		activity.firstLoad = false;
		DialogHelper.show(new NoticeDialogView(R.layout.gem_notice_dialog, activity, new GemDialogReloadCallback(activity)));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.gem_dialog);
		
		super.onCreate(savedInstanceState);
		
		setDialogSize();
		
		titleView = (TextView)findViewById(R.id.gem_title);	
		buyButton = (Button)findViewById(R.id.gem_buy_button);	
		gemLayout = (RelativeLayout)findViewById(R.id.content_layout);
		closeView = (ImageView)findViewById(R.id.gem_close);

		// Both branches load or draw the pack list the same way; only the else branch adds the
		// check that may start the refresh thread.
		if (AppBase.musicFlag) {
			if (AppBase.rankList == null || AppBase.rankList.size() == 0) {
				showLoading();
				loadGems();
			} else {
				addGemViews();
			}
		} else { 
			if (AppBase.rankList == null || AppBase.rankList.size() == 0) {
				showLoading();
				loadGems();
			} else {
				addGemViews();
			} 						
			// Start the payment setup unless the payment library is ready and a key is set
			if (b_2.a() == null || !b_2.a().f() || !StringUtil.isNotEmpty(paymentKey)) {
				new GemDialogRefreshThread(this).start();
			}
		}
		
		if (closeView != null) {
			// The close icon gets a listener only when there is no imageCache or that cache's
			// dialog flag is true; otherwise it is hidden with GONE and cannot be tapped.
			if (AppBase.imageCache == null || (AppBase.imageCache != null && AppBase.imageCache.tapjoyDialog)) {
				closeView.setVisibility(View.VISIBLE);
				closeView.setOnClickListener(new GemDialogClickListener(this));
			} else {
				closeView.setVisibility(View.GONE);
			} 
		} 
		
		if (buyButton != null) {
			buyButton.setOnClickListener(new GemDialogEmailClickListener(this));
		}
		
		instance = this;
	}	

	final void addGemViews() {
		
		// An empty or missing list shows the server error and leaves the frame untouched.
		if (AppBase.rankList == null || AppBase.rankList.size() == 0) {
			showMessage(R.string.common_server_error);
			return;
		}	
		
		// gemLayout is moved into the base frame only once; the check stops a second attach when
		// the method runs again.
		if (gemLayout.getParent() == null) {
			frameLayout.removeAllViews();
			frameLayout.addView(gemLayout);
		}
		
		// Add layer dynamically
		int margin = DensityUtil.dipToPx(this, 4.0f);
		gemViews = new GemShopItemView[AppBase.rankList.size()];
		for(int i = 0; i < AppBase.rankList.size(); i++) {
			GemShopItemView view = new GemShopItemView(this, (GemPack)AppBase.rankList.get(i));
			// Ids start at 1 because RelativeLayout reads a rule anchor of 0 as no anchor, and the
			// BELOW rule below refers to these ids.
			view.setId(i + 1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Even indexes go in the left column and odd ones in the right, so two packs share
			// each row.
			if (i % 2 == 0) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else {
				// Odd items are aligned to the right
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} 
			// From the third pack on, each view sits below the pack two places earlier, whose id
			// is i + 1 - 2; for example i = 3 (id 4) goes below id 2, the pack at index 1 in the
			// same right column.
			if (i > 1) {				
				params.addRule(RelativeLayout.BELOW, i + 1 - 2);
				params.topMargin = margin;
			}
			gemLayout.addView(view, params);
			gemViews[i] = view;
		}
		
		// The layout's own title stays unless currentLang holds text.
		if (StringUtil.isNotEmpty(AppBase.currentLang)) {
			titleView.setText(AppBase.currentLang);
		}
	}

	final void loadGems() {
		
		GameApi.getInstance().listRecharge(new GemDialogRechargeHandler(this));
	}
	
	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
		// The size is computed again on every resume, not only in onCreate.
		setDialogSize();
	}
	

	@Override
	public final void close() {
		if (paid) {
			setResult(RESULT_OK);
		} 
		// The gem count on the main screen is refreshed only when its skeleton layer exists;
		// MainActivity.instance and its mainLayer are read directly here.
		if (MainActivity.instance.mainLayer.getSkeletonLayer() != null) {
			// Refresh the gem count
			MainActivity.instance.mainLayer.getSkeletonLayer().refreshGem();
		} 
				
		isShowing = false;
		
		finish();
		
		System.gc();
		
	}
	
	public final void startPayment() {
		
		// Passes this activity, an app id string and a new PaypalPaymentHandler to b_2.a, then
		// passes "en_US" to b_2.a().b; if b_2.a().f() is false afterwards, failTask is posted to
		// show the error.
		b_2.a(this, "YOUR_APP_ID", new PaypalPaymentHandler());
		
		b_2.a().b("en_US");
		
		boolean paymentInitiated = b_2.a().f();
		
		if (!paymentInitiated) {								
			// Bring up error dialog
			AppBase.instance.handler.post(failTask);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Identify the request that this result came from
		if (requestCode == 1111) {
			
			String billingNo = null;
			String phoneNo = null;
			String uid = null;
			Integer gfanCount = null;
			// Starts at 3 and becomes 1 only when RESULT_OK arrives with non-null data; every
			// other outcome reports 3.
			int status = 3;
			
			// set the result if successful
			if (resultCode == RESULT_OK && data != null) {
				String payType = data.getStringExtra("com.mappn.sdk.paymenttype");
				
				// SMS results leave all four account fields null.
				if ("SMS".equals(payType)) {
					// SMS payments return no account details
				} else {
					// For other paying ways
					gfanCount = data.getIntExtra("jifengquan_balance", 0);
					uid = data.getStringExtra("key.username");
					billingNo = data.getStringExtra("orderId");
					phoneNo = data.getStringExtra("number");
				}
				
				DialogHelper.showMessage(R.string.payment_succeeded, this);
				
				// Add the purchased gems
				AppBase.pushInfo.gemCount += AppBase.currentUser.gemCount;
				
				setDialogSize();	
				
				status = 1;
				
			} else if (resultCode == RESULT_CANCELED) {				
				DialogHelper.showMessage(R.string.payment_cancel, this);
				
				// A cancel with non-SMS data keeps the balance and user name but never the order
				// id or number.
				if (data != null && !"SMS".equals(data.getStringExtra("com.mappn.sdk.paymenttype"))) {
					gfanCount = data.getIntExtra("jifengquan_balance", 0);
					uid = data.getStringExtra("key.username");
				}
				
				status = 3;
				
			} else {
				DialogHelper.showMessage(R.string.payment_cancel, this);
				
				status = 3;
			} 
			
			// Clear the pending purchase
			AppBase.currentUser = null;
			AppBase.lastMessage = null;
						
			// Every handled result, success or not, is reported with its status; fields that were
			// not read are sent as null.
			GameApi.getInstance().confirmGfanOrder(AppBase.currentCountry, status, gfanCount, uid, billingNo, phoneNo);
		} 		
		
	}

}
