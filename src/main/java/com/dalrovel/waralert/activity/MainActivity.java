package com.dalrovel.waralert.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.OtherScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.dalrovel.waralert.view.AccountSwitchView;
import com.dalrovel.waralert.view.RewardResultView;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * 游戏主画面: WiEngine 的画面和 Director, 母港场景.
 */
public class MainActivity extends BaseActivity implements
		Director.IDirectorLifecycleListener {

	public static MainActivity instance;
	public static Context k;
	public static boolean started = false;
	public static boolean loaded = false;
	public static boolean mainStarted = false;
	public static Class activityClass;

	String tag = "MainActivity";
	Handler handler = new Handler();

	private WYGLSurfaceView surfaceView;
	public MainScene mainLayer;

	static void refreshMainData(MainActivity activity) {
		GameApi.getInstance().getPlayer(new MainPlayerDataCallback(activity));
	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	// 返回键: 退出确认
	@Override
	public final void close() {
		AppBase.collectNotifyTypes();
		if (!AccountSwitchView.sLoggingOut) {
			AccountSwitchView.sLoggingOut = true;
			DialogHelper.show(new AccountSwitchView(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		k = this;
		started = true;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		surfaceView = new WYGLSurfaceView(this, false);
		setContentView(surfaceView);

		Director.getInstance().addLifecycleListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Director.setDefaultInDensity(dm.density);

		handler.post(new MainNotificationStartTask(this));
		if (AppBase.imageCache != null
				&& AppBase.imageCache.gameVersionCode > AppBase.maxLevel) {
			handler.post(new MainShowDialogTask(this));
		}
		if (AppBase.eventData != null) {
			DialogHelper.show(new RewardResultView(this, AppBase.eventData));
		}
	}

	@Override
	protected void onDestroy() {
		mainStarted = false;
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (AppBase.sceneStack.isEmpty()) {
			return;
		}
		final ScaleableScene scene = AppBase.getCurrentScene();
		// the social list and a message hand on a visit (AppBase.armyData); a message, the duel and the legend leave a fight to play back (AppBase.battleState)
		int action = data == null ? 0 : data.getIntExtra("actionType", 0);
		if (resultCode == RESULT_OK && (activityClass == SocialDialogActivity.class || activityClass == MessageDialogActivity.class && action == 1)) {
			AppBase.enterScene(new OtherScene(AppBase.armyData));
		} else if (resultCode == RESULT_OK && AppBase.battleState != null) {
			AppBase.enterScene(new PvpScene(AppBase.battleState));
		} else if (resultCode == RESULT_OK) {
			scene.refreshAvatarData();
			scene.checkMissionProgressStatus();
		} else {
			Director.getInstance().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					scene.refreshData();
					scene.refreshMission();
				}
			});
		}
	}

	// 读取任务, 水手, 逃跑水手, 好友水手, 岛屿列表
	final void loadData() {
		GameApi.getInstance().listMissions(new MainMissionCallback(this, this));
		GameApi.getInstance().getSeamanCount(new MainSeamanCountCallback(this));
		GameApi.getInstance().fleeSailorData(new MainFleeSeamanCallback(this));
		GameApi.getInstance().friendSeaman(new MainFriendSeamanCallback(this));
		GameApi.getInstance().listIslands(new MainIslandListCallback(this));
	}

	// 刷新玩家数据
	public final void refreshViews() {
		handler.post(new MainRefreshTask(this));
	}

	// 查询免费宝石(积分墙)的点数
	public final void refresh() {
		com.waps.a_2.a(this).a(0, new MainOfferListener(this));
	}

	@Override
	public void onSurfaceCreated() {
		if (mainLayer == null) {
			mainLayer = new MainScene();
			AppBase.enterScene(mainLayer);
			loaded = true;
			loadData();
		}
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorScreenCaptured(String path) {
	}
}
