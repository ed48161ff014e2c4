package com.dalrovel.waralert.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.BuyPropsRecommendView;
import com.dalrovel.waralert.view.SimpleDialogView;
import com.vellazo.sdk.account.LoginActivity;

/**
 * 所有画面的基类: 读取中表示, 带 "params" 的画面跳转, 引导手指, 资源不足时的购买流程.
 */
public abstract class BaseActivity extends Activity {

	int[] popupLocation = new int[2];

	boolean armyALoading;
	boolean armyBLoading;
	boolean armyCLoading;
	boolean armyDLoading;

	ProgressDialog loadingDialog;

	AbsoluteLayout guideLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPauseHook();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeHook();
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 画面暂停时 */
	protected void onPauseHook() {
	}

	/** 画面恢复时 */
	protected void onResumeHook() {
	}

	/** 返回键/关闭 */
	public void close() {
		finish();
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setCancelable(false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void startDialog(String[] params, Class<?> cls) {
		Intent intent = new Intent(this, cls);
		if (params != null) {
			intent.putExtra("params", params);
		}
		startActivity(intent);
	}

	public void startForResult(Class<?> cls, int requestCode, String... params) {
		Intent intent = new Intent(this, cls);
		if (params != null) {
			intent.putExtra("params", params);
		}
		startActivityForResult(intent, requestCode);
	}

	// 未登录帐号时打开帐号登录画面
	public void showLoginDialog() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra(LoginActivity.EXTRA_KEY_LOGIN_FLAG, LoginActivity.TYPE_LOGIN);
		startActivity(intent);
	}

	// 在view的位置显示引导手指
	public void showGuide(View anchor, int offsetX, View.OnClickListener listener) {
		anchor.post(new BaseActivityClickLocator(this, anchor, offsetX, listener));
	}

	public void showGuideArrow(View anchor, int offsetX, int offsetY, PopupDismissListener listener) {
		anchor.post(new BaseActivityPopupTask(this, anchor, offsetX, offsetY, listener));
	}

	public void showPopupAt(int[] location, final View.OnClickListener listener) {
		if (guideLayout != null) {
			DialogHelper.dismiss(guideLayout);
		}
		final AbsoluteLayout layout = new AbsoluteLayout(this);
		Button clickButton = new Button(this);
		clickButton.post(new BaseActivityButtonAnimation(this, clickButton));
		clickButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.dismiss(layout);
				guideLayout = null;
				listener.onClick(v);
			}
		});
		layout.addView(clickButton, new AbsoluteLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, location[0], location[1]));
		layout.setClickable(true);
		guideLayout = layout;
		DialogHelper.show(layout);
	}

	// 金币不足: 推荐购买金币道具
	public void showCoinShortage() {
		if (!armyALoading) {
			armyALoading = true;
			GameApi.getInstance().getProp(28, new BaseActivityPropsCallback(this));
		}
	}

	// 需要VIP
	public void showVipRequired() {
		if (!armyBLoading) {
			armyBLoading = true;
			GameApi.getInstance().getProp(26, new BaseActivityDiamondPropsCallback(this));
		}
	}

	// 水手不足
	public void performAction(ActionCallback callback) {
		if (!armyCLoading) {
			armyCLoading = true;
			GameApi.getInstance().getProp(32, new BaseActivitySeamanPropCallback(this, callback));
		}
	}

	// 粮食不足
	public void showFoodShortage() {
		if (!armyDLoading) {
			armyDLoading = true;
			GameApi.getInstance().getProp(33, new BaseActivityExtraPropCallback(this));
		}
	}

	// 宝石不足: 提示后打开宝石画面
	public void showGemShortage() {
		DialogHelper.show(new SimpleDialogView(R.layout.view_simple_dialog, this,
				new GemDialogOpener(this)));
	}

	final void onArmyAPropsLoaded() {
		DialogHelper.show(new BuyPropsRecommendView(this, AppBase.armyA,
				new BaseActivityBuyCoinAction(this)));
	}

	final void onArmyBPropsLoaded() {
		DialogHelper.show(new BuyPropsRecommendView(this, AppBase.armyB,
				new BaseActivityDiamondAction(this)));
	}

	final void onArmyCPropsLoaded(ActionCallback callback) {
		DialogHelper.show(new BuyPropsRecommendView(this, AppBase.armyC,
				new BaseActivitySeamanAction(this, callback)));
	}

	final void onArmyDPropsLoaded(ActionCallback callback) {
		DialogHelper.show(new BuyPropsRecommendView(this, AppBase.armyD,
				new BaseActivityPurchaseAction(this, callback)));
	}
}
