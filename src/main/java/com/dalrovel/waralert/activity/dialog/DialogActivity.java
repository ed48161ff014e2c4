package com.dalrovel.waralert.activity.dialog;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.AppBase;

/**
 * 游戏画面上的对话框窗口的基类: 标题, 关闭按钮, 宝石按钮, 内容区域.
 * 子类先 setContentView 再调用 super.onCreate.
 */
public abstract class DialogActivity extends BaseActivity {

	protected ViewGroup contentLayout;
	protected ViewGroup frameLayout;
	protected TextView titleView;
	protected String[] params;

	Drawable background;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = getIntent().getStringArrayExtra("params");

		contentLayout = (ViewGroup) findViewById(R.id.content_layout);
		frameLayout = (ViewGroup) findViewById(R.id.frame);
		titleView = (TextView) findViewById(R.id.dialog_title);

		DialogClickListener listener = new DialogClickListener(this, (byte) 0);
		View closeButton = findViewById(R.id.close_header_btn);
		if (closeButton != null) {
			closeButton.setOnClickListener(listener);
		}
		View gemButton = findViewById(R.id.request_tech_btn);
		if (gemButton != null) {
			gemButton.setOnClickListener(listener);
		}
	}

	public void onUpdate() {
	}

	public void setTitleText(int resId) {
		if (titleView != null) {
			titleView.setText(resId);
		}
	}

	// 在内容区域显示一条消息(空列表, 错误)
	public void showMessage(int resId) {
		hideLoading();
		if (contentLayout == null) {
			DialogHelper.showMessage(resId, this);
			return;
		}
		TextView textView = new TextView(this);
		textView.setText(resId);
		textView.setGravity(Gravity.CENTER);
		contentLayout.removeAllViews();
		contentLayout.addView(textView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	// 在内容区域显示读取中
	public void showLoadingView() {
		if (contentLayout == null) {
			showLoading();
			return;
		}
		ProgressBar progressBar = new ProgressBar(this);
		contentLayout.removeAllViews();
		contentLayout.addView(progressBar, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	// 服务器返回的错误码: 101 宝石不足, 其他 金币不足
	public void showErrorCode(int code) {
		hideLoading();
		if (code == 101) {
			showGemShortage();
		} else {
			showCoinShortage();
		}
	}

	// 资源变化后刷新游戏画面的资源表示
	public void refreshResourceBar() {
		if (AppBase.sceneStack.size() > 0) {
			AppBase.getCurrentScene().refreshData();
		}
	}

	public void setDialogSize() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public Drawable getBackground() {
		if (background == null) {
			background = new ColorDrawable(0xCC000000);
		}
		return background;
	}

	public void releaseResources() {
		if (background != null) {
			background.setCallback(null);
		}
	}

	public void recycleBitmaps() {
		background = null;
	}
}
