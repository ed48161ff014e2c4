package com.dalrovel.waralert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.waralert.activity.dialog.ChooseCampDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.view.ChoiceDialogView;
import com.dalrovel.waralert.view.ChoiceListener;

import java.util.Timer;

/**
 * 启动画面: 进度条, 一秒后注册(新玩家)或读取玩家数据, 然后进入游戏.
 */
public class LoadingActivity extends Activity {

	boolean configLoaded = false;
	boolean stopped = false;
	boolean finished = false;

	int progress = 0;
	int maxProgress = 80;
	int progressStep = 2;
	int tickCount = 0;

	Handler handler = new Handler();
	Runnable progressRunnable = new LoadingRefreshTask(this);
	Runnable loadRunnable = new Runnable() {
		@Override
		public void run() {
			if (AppBase.instance.getPlayerId() == 0) {
				GameApi.getInstance().addPlayer(new LoadingConfigCallback(LoadingActivity.this));
			} else {
				GameApi.getInstance().getPlayer(new LoadingConfigFallbackCallback(LoadingActivity.this));
			}
		}
	};

	Timer timer;
	ProgressBar progressBar;
	TextView progressText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressText = new TextView(this);
		progressText.setGravity(Gravity.CENTER);
		layout.addView(progressBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addView(progressText);
		setContentView(layout);

		timer = new Timer();
		timer.schedule(new LoadingProgressTimerTask(this), 100, 100);
		handler.postDelayed(loadRunnable, 1000);
	}

	@Override
	protected void onDestroy() {
		stopped = true;
		if (timer != null) {
			timer.cancel();
		}
		handler.removeCallbacks(loadRunnable);
		super.onDestroy();
	}

	// 刷新进度条, 读取完成且进度满时进入游戏
	final void refreshLoading() {
		tickCount++;
		if (progress > 100) {
			progress = 100;
		}
		progressBar.setProgress(progress);
		progressText.setText(progress + "%");
		if (progress >= 100 && configLoaded && !finished) {
			finished = true;
			timer.cancel();
			handler.post(new LoadingFinishTask(this));
		}
	}

	// 读取失败: 重试或重新注册; 角色被冻结时联系客服
	final void onLoadFailed() {
		stopped = true;
		if (isFinishing()) {
			return;
		}
		if (AppBase.pushInfo != null && AppBase.pushInfo.status == 1) {
			new ChoiceDialogView(this, new FeedbackDialogListener(this));
			return;
		}
		new ChoiceDialogView(this, new ChoiceListener() {
			@Override
			public void onConfirm() {
				new LoadingStartCallback(LoadingActivity.this).call();
			}

			@Override
			public void onCancel() {
				new LoadingResetCallback(LoadingActivity.this).call();
			}
		});
	}

	final void finishLoading() {
		if (AppBase.pushInfo != null && AppBase.pushInfo.status == 1) {
			onLoadFailed();
			return;
		}
		Intent intent;
		if (AppBase.instance.isTrigGame()) {
			intent = new Intent(this, ChooseCampDialogActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
			MainActivity.mainStarted = true;
		}
		startActivity(intent);
		finish();
	}
}
