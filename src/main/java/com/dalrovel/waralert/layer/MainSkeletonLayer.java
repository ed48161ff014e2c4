/*
 * Builds the main-screen overlay: a top bar with food, sailors, experience, avatar, level and name
 * read from AppBase.pushInfo, plus coin and gem bars, a settings button, a bottom bar, a sail
 * button and a hidden slide-down panel for renaming and changing the avatar. Buttons name their
 * handler as a string, so those strings must match this layer's public method names. Most dialog
 * launches check a static isShowing flag on the target activity, launch it, set the flag and play
 * a sound. The refresh methods re-read the shared pushInfo. processMission and
 * getNodeWorldPosition give the owner scene screen positions for tutorial guides, whose selectors
 * lead back into clickMissionOperaBtn, showStatus or go.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.ChangeAvatarDialogActivity;
import com.dalrovel.waralert.activity.dialog.ChangeNameActivity;
import com.dalrovel.waralert.activity.dialog.FleeingSailorsDialogActiviy;
import com.dalrovel.waralert.activity.dialog.GemDialogActivity;
import com.dalrovel.waralert.activity.dialog.MissionListDialogActivity;
import com.dalrovel.waralert.activity.dialog.SettingDialogActivity;
import com.dalrovel.waralert.activity.dialog.StatusDialogActivity;
import com.dalrovel.waralert.activity.mission.MissionBaseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ease.EaseBackInOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 主界面骨架层：
 * 显示玩家数据（食物、水手、经验、金币、宝石、头像、等级、名字），
 * 并提供下拉栏、设置、出航等按钮。
 */
public class MainSkeletonLayer extends SkeletonLayer implements INodeVirtualMethods {
	protected static final String TAG = "MainSkeletonLayer";
	public static final int LAYER_CODE = 2;
	/**
	 * Combined with 0x200 by getRequestCode, so the rename dialog returns with request code 0x201
	 * (513).
	 */
	public static final int CHANGE_NAME = 1;
	
	public static final int BEG_PROCESS = 3;
	public static final int CATCH_PROCESS = 4;
	/**
	 * Request code for a single mission activity: 5 | 0x200 = 517; ALL_MISSION gives 518,
	 * CHANGE_AVATAR 523 and SETTING 524.
	 */
	public static final int SINGLE_MISSION = 5;
	public static final int ALL_MISSION = 6;
	public static final int CHANGE_AVATAR = 11;
	public static final int SETTING = 12;
	
	/**
	 * The food tag does double duty: it is a case in getNodeWorldPosition and the child tag
	 * removed from a mission button in clickMissionOperaBtn.
	 */
	public static final int FOOD_BTN_TAG = 111;
	public static final int SEAMAN_BTN_TAG = 222;
	/**
	 * Tags the flicker sprite placed on the avatar, so flickerAvatar can avoid adding a second one
	 * and showStatus can remove it.
	 */
	private static final int FLICKER_TAG = 333;
	
	/**
	 * 玩家数据展示
	 */
	Sprite handingBar, foodBtn, seamanBtn; //手持信息
	/**
	 * These labels are children of handingBar, so their positions are in that bar's local
	 * coordinates and they move with it.
	 */
	Label foodCountTxt, seamanCountTxt, expPercentTxt;
	Label foodReduceTxt;
	ProgressTimer expProgressBar;
	
	Button avatar, gemBar;
	Label lvTxt, nameTxt;
	Button settingBtn;

	Label gemCountTxt,coinCountTxt;

	/**
	 * 游戏界面按钮
	 */
	Sprite dropDownBar;
	Button dropDownBtn;
	Button goBtn;
	Button changeNameBtn, changeAvatarBtn, drawBackBtn;
	
	Button dropBackBtn;
	
	ScrollableLayer msgLayer;
	Label msgLabel;
	/**
	 * Blocks repeated taps on the sail button while the island list request is pending; both
	 * request outcomes clear it again.
	 */
	boolean clickedGoBtn = false;
	/**
	 * Set when the level-lock request is sent; it is not cleared anywhere in this class.
	 */
	boolean isGettingLevelLockFromServer = false;
	
	
	public MainSkeletonLayer() {
		// The whole overlay is built in the constructor, so every widget field is non-null once
		// construction returns.
		super();
		initSkeletonLayer();
	}
	

	protected WYRect playerAttrFrameAt(int frameX, int frameY) {
		// Passes grid indices and a fixed 27 by 27 size to LayoutUtil.frame; the result is the
		// source rectangle for the exp, sailor and food icons cut from texture07.
		return LayoutUtil.frame(frameX, frameY, 27, 27);
	}
	
	/**
	 * 构建玩家信息栏、金币栏、宝石栏、下拉栏及各按钮
	 */
	protected void initSkeletonLayer() {
		// Factors against an 800 by 480 design layout; on a 1280 by 720 screen x is 1.6 and y is
		// 1.5. They are used only for the coin and gem bars.
		float _scale_x = ws.width / 800;
		float _scale_y = ws.height / 480;
		
		Texture2D texture = Texture2D.makePNG(R.drawable.texture07);
		handingBar = Sprite.make(R.drawable.us_head_bar);
		
		foodCountTxt = Label.make("" + AppBase.pushInfo.foodCount, 11, 0, "font/858-CAI978.ttf");
		foodCountTxt.setPosition(LayoutUtil.scale(172), LayoutUtil.scale(36));
		handingBar.addChild(foodCountTxt);
		
		foodBtn = Sprite.make(texture, playerAttrFrameAt(2, 0));
		foodBtn.setPosition(LayoutUtil.scale(110), LayoutUtil.scale(36));
		handingBar.addChild(foodBtn);
		
		seamanCountTxt = Label.make("" + AppBase.pushInfo.seamanCount, 11, 0, "font/858-CAI978.ttf");
		seamanCountTxt.setPosition(LayoutUtil.scale(172), LayoutUtil.scale(56));
		handingBar.addChild(seamanCountTxt);
		
		seamanBtn = Sprite.make(texture, playerAttrFrameAt(1, 0));
		seamanBtn.setPosition(LayoutUtil.scale(110), LayoutUtil.scale(56));
		handingBar.addChild(seamanBtn);
		
		// An upgrade target of 0 shows 100% instead of dividing by zero. Otherwise the value is
		// truncated: 30 of 120 gives 25, and 199 of 200 gives 99.
		int percent = (AppBase.pushInfo.upgradeExpValue == 0)? 100 : (int)((1f * (float)AppBase.pushInfo.expValue / (float)AppBase.pushInfo.upgradeExpValue) * 100);
		expProgressBar = ProgressTimer.make(R.drawable.exp);
		expProgressBar.setStyle(3);
		expProgressBar.setPosition(LayoutUtil.scale(172), LayoutUtil.scale(76));
		expProgressBar.setPercentage(percent);
		handingBar.addChild(expProgressBar);
		
		expPercentTxt = Label.make(percent+"%", 11, 0, "font/858-CAI978.ttf");
		expPercentTxt.setPosition(LayoutUtil.scale(172), LayoutUtil.scale(76));
		handingBar.addChild(expPercentTxt);
		
		Sprite expImg = Sprite.make(texture, playerAttrFrameAt(0, 0));
		expImg.setPosition(LayoutUtil.scale(110), LayoutUtil.scale(76));
		handingBar.addChild(expImg);
		
		
		/**
		 * 金币与宝石
		 */
		Sprite coinIcon = Sprite.make(R.drawable.coin_bar);
		// The position is the sprite's centre, so half the size is added and subtracted. This puts
		// the left edge 260 scaled units from the left and the top edge 14 scaled units below the
		// screen top.
		coinIcon.setPosition((float)(260*_scale_x) + coinIcon.getWidth()/2, ws.height - (float)(14*_scale_y) - coinIcon.getHeight()/2);
		coinCountTxt = Label.make("" + AppBase.pushInfo.coinCount,16, 0, "font/858-CAI978.ttf");
		coinCountTxt.setPosition(LayoutUtil.scale(104), LayoutUtil.scale(24));
		coinIcon.addChild(coinCountTxt);
		
		gemBar = (Button) Button.make(R.drawable.diamond_ico_bg, 0, this, "addGem").autoRelease();
		// Same placement rule as the coin icon, with the left edge at 445 scaled units.
		gemBar.setPosition((float)(445*_scale_x) + gemBar.getWidth()/2, ws.height - (float)(14*_scale_y) - gemBar.getHeight()/2);
		gemCountTxt = (Label) Label.make("" + AppBase.pushInfo.gemCount,16, 0, "font/858-CAI978.ttf").autoRelease();
		gemCountTxt.setPosition(LayoutUtil.scale(94), LayoutUtil.scale(24));
		gemBar.addChild(gemCountTxt);
		
		Sprite gemIcon = (Sprite) Sprite.make(R.drawable.object_diamond_ico).autoRelease();
		gemIcon.setPosition(LayoutUtil.scale(148), LayoutUtil.scale(22));
		gemBar.addChild(gemIcon);
		
		/**
		 * 角色头像
		 * 角色名字
		 * 角色等级
		 */
		avatar = (Button) Button.make(AppBase.pushInfo.avatarId, 0, this, "showStatus").autoRelease();
		avatar.setPosition(LayoutUtil.scale(34), LayoutUtil.scale(58));
		handingBar.addChild(avatar);
		
		lvTxt = Label.make("" + AppBase.pushInfo.level,16, 0, "font/785-CAI978.ttf");
		lvTxt.setColor(WYColor3B.make(255, 255, 255));
		lvTxt.setPosition(LayoutUtil.scale(82), LayoutUtil.scale(56));
		handingBar.addChild(lvTxt);
		
		nameTxt = Label.make("" + AppBase.pushInfo.name,10, 0, "font/785-CAI978.ttf");
		nameTxt.setColor(WYColor3B.make(255, 255, 255));
		nameTxt.setPosition(LayoutUtil.scale(50), LayoutUtil.scale(24));
		
		
		dropDownBtn = Button.make(R.drawable.main, 0, this, "dropDown");
		// A y of 0 places the drop-down button on the bottom edge of handingBar, and it moves with
		// that bar.
		dropDownBtn.setPosition(LayoutUtil.scale(182), 0);
		
		handingBar.addChild(nameTxt);
		handingBar.addChild(dropDownBtn);
		
		
		// The bar starts with its centre half its height above the screen top, so it is fully
		// hidden. It then eases down 90 scaled units over 2 seconds.
		handingBar.setPosition(handingBar.getWidth()/2, ws.height + handingBar.getHeight()/2);
		IntervalAction moveBy = (IntervalAction) MoveBy.make(2, 0, -LayoutUtil.scale(90)).autoRelease();
		handingBar.runAction(EaseBackInOut.make(moveBy));
		/**
		 * settingBtn
		 */
		settingBtn = Button.make(R.drawable.topbar_settings, 0, this, "setting");
		// Half-size offsets pin the settings button into the top-right corner.
		settingBtn.setPosition(ws.width - settingBtn.getWidth() / 2, ws.height - settingBtn.getHeight() / 2);
		
		Node bottomBar = buildBottomBar();
		// A bottom-left anchor lets position (0, 0) put the bar flush with the screen's lower-left
		// corner.
		bottomBar.setAnchorPercent(0, 0);
		bottomBar.setPosition(0, 0);
		addChild(bottomBar);
		addGoBtn();
		
		/**
		 * dropDown 活动条，可下拉展开、上拉收回
		 */
		dropDownBar = Sprite.make(R.drawable.us_head_bar_sliding);
		
		changeNameBtn = Button.make(R.drawable.league_btn_bg, 0, this, "changeName");
		Label changeName = Label.make(Director.getInstance().getContext().getResources().getString(R.string.ig_name),
				16, 0, "font/858-CAI978.ttf");
		changeName.setPosition(LayoutUtil.scale(105), LayoutUtil.scale(22));
		changeNameBtn.addChild(changeName);
		changeNameBtn.setPosition(LayoutUtil.scale(118), LayoutUtil.scale(120));
		
		changeAvatarBtn = Button.make(R.drawable.league_btn_bg, 0, this, "changeAvatar");
		Label changeAvatar = Label.make(Director.getInstance().getContext().getResources().getString(R.string.ig_avatar),
				16, 0, "font/858-CAI978.ttf");
		changeAvatar.setPosition(LayoutUtil.scale(105), LayoutUtil.scale(22));
		changeAvatarBtn.addChild(changeAvatar);
		changeAvatarBtn.setPosition(LayoutUtil.scale(118), LayoutUtil.scale(60));
		
		drawBackBtn = Button.make(R.drawable.arrow_up, 0, this, "drawBack");
		drawBackBtn.setPosition(LayoutUtil.scale(118), LayoutUtil.scale(14));
		
		dropDownBar.addChild(changeNameBtn);
		dropDownBar.addChild(changeAvatarBtn);
		dropDownBar.addChild(drawBackBtn);
		// The panel starts hidden above the screen the same way handingBar does. dropDown moves it
		// down 244 scaled units and drawBack moves it back up.
		dropDownBar.setPosition(dropDownBar.getWidth()/2, ws.height + dropDownBar.getHeight()/2);
		addChild(coinIcon);
		addChild(gemBar);
		// Z-order 4 keeps the panel behind handingBar (5), so it slides out from under the bar.
		addChild(dropDownBar, 4);
		addChild(handingBar, 5);
		addChild(settingBtn);
		
		/**
		 *  按配置添加右侧按钮
		 */
		if(AppBase.imageCache.tapjoyMain) addRightBtn(23);
		// The codes 23, 24, 18 and 19 added here are the same values clickOperaBtn switches on.
		if(AppBase.imageCache.turntable) addRightBtn(24);
		if(AppBase.scoreA != null) addRightBtn(18);
		if(AppBase.scoreB != null) addRightBtn(19);
	}
	
	/**
	 *  下拉活动条
	 */
	public void dropDown() {
		MoveBy moveBy = (MoveBy) MoveBy.make(1, 0, -LayoutUtil.scale(244)).autoRelease();
		// Hiding the trigger matters: a second tap would run another 244-unit move and push the
		// panel further down.
		dropDownBtn.setVisible(false);
		dropDownBar.runAction((IntervalAction)EaseBackInOut.make(moveBy).autoRelease());
	}
	
	/**
	 *  上拉活动条
	 */
	public void drawBack() {
		// Moves exactly the opposite distance to dropDown, without easing. This method does not
		// make dropDownBtn visible again itself; the move carries a DrawBackCallback built with
		// this layer.
		MoveBy moveBy = (MoveBy) MoveBy.make(1, 0, +LayoutUtil.scale(244)).autoRelease();
		moveBy.setCallback(new DrawBackCallback(this));
		dropDownBar.runAction(moveBy);
	}
	
	/**
	 * 宝石商店
	 */
	public void addGem() {
		// The static flag keeps repeated taps from stacking gem dialogs. It is set only after the
		// launch call, and nothing here resets it.
		if (!GemDialogActivity.isShowing) {
			goActivity(GemDialogActivity.class, null);
			GemDialogActivity.isShowing = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}
	
	/**
	 * 修改用户名
	 */
	public void changeName() {
		// Guests get the login prompt instead. Android dialogs must be shown on the UI thread, so
		// the prompt is posted through runOnUiThread.
		if (!AppBase.pushInfo.isLoggedIn()) {
			MainActivity.instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((BaseActivity) Director.getInstance().getContext()).showLoginDialog();
				}
			});
		} else {
			if (!ChangeNameActivity.isShowing) {
				goActivityWithResult(ChangeNameActivity.class, getRequestCode(CHANGE_NAME), null);
				ChangeNameActivity.isShowing = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			}
		}
	}
	
	/**
	 * 修改头像
	 */
	public void changeAvatar() {
		// Same login gate as changeName. The avatar dialog returns with request code 523.
		if (!AppBase.pushInfo.isLoggedIn()) {
			MainActivity.instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((BaseActivity) Director.getInstance().getContext()).showLoginDialog();
				}
			});
		} else {
			if (!ChangeAvatarDialogActivity.isShowing) {
				goActivityWithResult(ChangeAvatarDialogActivity.class, getRequestCode(CHANGE_AVATAR), null);
				ChangeAvatarDialogActivity.isShowing = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			}
		}
	}

	/**
	 * 刷新玩家数据
	 */
	@Override
	public void refreshData() {
		// The update runs later through RefreshPlayerDataRunnable on the engine's GL thread, so
		// this can be called from any thread.
		Director.getInstance().runOnGLThread(new RefreshPlayerDataRunnable(this));
	}
	
	/**
	 * 水手人数
	 */
	@Override
	public void refreshSeaman() {
		// Reads pushInfo at call time; like the other single-field refreshes it changes the label
		// directly without posting to the GL thread.
		seamanCountTxt.setText("" + AppBase.pushInfo.seamanCount);
	}
	
	/**
	 * 食物数量
	 */
	@Override
	public void refreshFood() {
		foodCountTxt.setText("" + AppBase.pushInfo.foodCount);
	}
	
	/**
	 * coin 金币总数
	 */
	@Override
	public void refreshCoin() {
		coinCountTxt.setText("" + AppBase.pushInfo.coinCount);
	}
	
	/**
	 * 宝石总数
	 */
	@Override
	public void refreshGem() {
		gemCountTxt.setText("" + AppBase.pushInfo.gemCount);
	}
	
	/**
	 * 刷新头像
	 */
	public void refreshAvatarData() {
		// Uses the same avatarId resource value that built the avatar button, so a changed id in
		// pushInfo shows up here.
		avatar.setTexture(Texture2D.makePNG(AppBase.pushInfo.avatarId), null, null, null);
	}
	
	/**
	 * 查看状态（等级）
	 */
	public void showStatus() {
		if (!StatusDialogActivity.isShowing) {
			
			if(avatar != null) {
				// Viewing the status ends any flicker started by flickerAvatar. With the tagged
				// child gone, a later flickerAvatar call can add it again.
				avatar.stopAllActions(true);
				avatar.removeChild(FLICKER_TAG, true);
			}
			
			goActivity(StatusDialogActivity.class, new String[] { String.valueOf(0) });
			StatusDialogActivity.isShowing = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}
	public void setting() {
		// Unlike the gem and status dialogs, settings is started for a result, with request code
		// 524.
		if (!SettingDialogActivity.isShowing) {
			goActivityWithResult(SettingDialogActivity.class, getRequestCode(SETTING), null);
			SettingDialogActivity.isShowing = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}
	
	/**
	 * Lifecycle hooks from INodeVirtualMethods; this layer does nothing on enter, on transition
	 * finish or on exit.
	 */
	@Override
	public void jOnEnter() {
	}
	
	@Override
	public void jOnEnterTransitionDidFinish() {
	}
	
	@Override
	public void jOnExit() {
	}
	
	public void addGoBtn() {
		goBtn = Button.make(R.drawable.start_sailing_button, 0, this, "go");
		// Half-size offsets pin the sail button into the bottom-right corner.
		goBtn.setPosition(ws.width - goBtn.getWidth() / 2, goBtn.getHeight() / 2);
		addChild(goBtn);
	}

	public void go() {
		// The first tap fetches the island list once and caches it in AppBase.itemsA. Later taps
		// skip the request and open the world map straight away.
		if (!clickedGoBtn) {
			clickedGoBtn = true;
			if (AppBase.itemsA == null) {
				GameApi.getInstance().listIslands(new JsonResponseHandler() {

					@Override
					public void procSucc() {
						ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000e);
						
						// If parsing yields null, the map is not shown and itemsA stays null, so
						// the next tap requests the list again.
						AppBase.itemsA = DataParser.parseBoatLevelList(resultDatas.optJSONArray("islandList"));
						clickedGoBtn = false;
						
						if (AppBase.itemsA != null) {
							/**
							 * show world map page.
							 */
							getOwnerScene().showWorldMap();
							
							// At tutorial levels 10 and 12 the scene continues its guide once the
							// map is open.
							if (AppBase.levelCounter == 10 || AppBase.levelCounter == 12) {
								getOwnerScene().processMission(AppBase.levelCounter);
							}
						}
					}

					@Override
					public void procFail() {
						
						DialogHelper.showMessage(R.string.ig_errormsg, Director.getInstance().getContext());
						clickedGoBtn = false;
					}
				});
			} else {
				// Cached path: the guard flag is cleared at once because nothing is pending.
				getOwnerScene().showWorldMap();
				clickedGoBtn = false;
				
				if (AppBase.levelCounter == 10 || AppBase.levelCounter == 12) {
					getOwnerScene().processMission(AppBase.levelCounter);
				}
			}
		}
	}
	
	/**
	 * Cases 12, 13 and 14 run the same single-mission launch with preAction as the mission id. For
	 * example, processMission(3) builds a selector with {12, 3}, which lands in case 12 with
	 * preAction 3.
	 */
	public void clickMissionOperaBtn(int preLayer, int preAction) {

		switch (preLayer) {
		case 12:
			// The static finished flag blocks launching a second mission activity; this method
			// sets it right after each launch.
			boolean finished = MissionBaseActivity.finished;
			if (finished) {
				Logger.debug(TAG, " idx 0 error, MissionBaseActivity is started ");
				return;
			}

			if (preAction != 0) {
				// Removes the food-tagged marker child from this mission's button before the
				// mission activity opens with request code 517 and the id as text.
				Node backed = getChild(getMissionBtnTag(preAction));
				backed.removeChild(FOOD_BTN_TAG, true);
				goActivityWithResult(MissionCacheManager.getMissionActivityClass(preAction),
						getRequestCode(SINGLE_MISSION), String.valueOf(preAction));
				MissionBaseActivity.finished = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			} else
				Logger.debug(TAG, " idx 0 error, missionId =0 ");
			break;
		// Same steps as case 12; only the log text differs.
		case 13:
			finished = MissionBaseActivity.finished;
			if (finished) {
				Logger.debug(TAG, " idx 1 error, MissionBaseActivity is started ");
				return;
			}

			if (preAction != 0) {
				Node backed = getChild(getMissionBtnTag(preAction));
				backed.removeChild(FOOD_BTN_TAG, true);
				goActivityWithResult(MissionCacheManager.getMissionActivityClass(preAction),
						getRequestCode(SINGLE_MISSION), String.valueOf(preAction));
				MissionBaseActivity.finished = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			} else
				Logger.debug(TAG, " idx 0 error, missionId =0 ");
			break;
		case 14:
			finished = MissionBaseActivity.finished;
			if (finished) {
				Logger.debug(TAG, " idx 2 error, MissionBaseActivity is started ");
				return;
			}

			if (preAction != 0) {
				Node backed = getChild(getMissionBtnTag(preAction));
				backed.removeChild(FOOD_BTN_TAG, true);
				goActivityWithResult(MissionCacheManager.getMissionActivityClass(preAction),
						getRequestCode(SINGLE_MISSION), String.valueOf(preAction));
				MissionBaseActivity.finished = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			} else
				Logger.debug(TAG, " idx 2 error, missionId =0 ");
			break;
		case 15:
			// The mission list is guarded by its own isOpen flag, opens with request code 518 and,
			// unlike the other branches, plays no sound.
			if (!MissionListDialogActivity.isOpen) {
				Node backed = getChild(getMissionBtnTag(preAction));
				backed.removeChild(FOOD_BTN_TAG, true);
				goActivityWithResult(MissionListDialogActivity.class, getRequestCode(ALL_MISSION), null);
				MissionListDialogActivity.isOpen = true;
			}
			break;
		}
	}
	
	@Override
	public int getRequestCode(int layerCode) {
		// ORs 0x200 into the layer code; for example SETTING (12 = 0x00C) becomes 0x20C, which is
		// 524.
		return layerCode | 0x200;
	}

	/**
	 * 按当前任务步骤显示新手引导
	 */
	@Override
	public void processMission(int currMission) {
		// Uses the scene's current mission step to pick which node the guide highlights. The guide
		// gets that node's world position and a TargetSelector for a method on this layer.
		switch (currMission) {

		case 1:
		case 2:
		case 3:
		case 5:
		case 6:
		case 9: {
			// These missions guide only at step 0, pointing at their mission button with
			// clickMissionOperaBtn(12, mission).
			if (getOwnerScene().getCurrMissionStep() == 0) {
				Node backed = getChild(getMissionBtnTag(currMission));

				getOwnerScene().showGuideLayer(backed.getParent().convertToWorldSpace(backed.getPositionX(),backed.getPositionY()),
						new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] { 12, currMission }));
			}
		}
			break;

		case 4: {
			// Mission 4 points at the avatar and showStatus at step 1, and at its mission button
			// at step 0. The whole case is skipped while avatar is null.
			if (avatar != null) {
				if (getOwnerScene().getCurrMissionStep() == 1) {
					getOwnerScene().showGuideLayer(avatar.getParent().convertToWorldSpace(avatar.getPositionX(),
							avatar.getPositionY()), new TargetSelector(this, "showStatus", null));
					break;
				}
				if (getOwnerScene().getCurrMissionStep() == 0) {
					Node backed = getChild(getMissionBtnTag(currMission));
					getOwnerScene().showGuideLayer(backed.getParent().convertToWorldSpace(backed.getPositionX(),
							backed.getPositionY()),
							new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] { 12, currMission }));
				}
			}
		}
			break;
		case 7: {
			// socialBtn and storeBtn are not declared here and come from the superclass. The
			// selector names a showScoial method, so that name must match exactly.
			if (getOwnerScene().getCurrMissionStep() == 1) {
				getOwnerScene().showGuideLayer(socialBtn.getParent().convertToWorldSpace(socialBtn.getPositionX(),
						socialBtn.getPositionY()), new TargetSelector(this, "showScoial", null));
				break;
			}
			if (getOwnerScene().getCurrMissionStep() == 0) {
				Node backed = getChild(getMissionBtnTag(currMission));
				getOwnerScene().showGuideLayer(backed.getParent().convertToWorldSpace(backed.getPositionX(),
						backed.getPositionY()),
						new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] { 12, currMission }));
			}
		}
			break;
		case 8: {
			if (getOwnerScene().getCurrMissionStep() == 1) {
				getOwnerScene().showGuideLayer(storeBtn.getParent().convertToWorldSpace(storeBtn.getPositionX(),
						storeBtn.getPositionY()), new TargetSelector(this, "showStore", null));
				break;
			}
			// Unlike the other cases, any step other than 1 falls through to the mission button,
			// not only step 0.
			Node backed = getChild(getMissionBtnTag(currMission));
			getOwnerScene().showGuideLayer(backed.getParent().convertToWorldSpace(backed.getPositionX(),
					backed.getPositionY()),
					new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] { 12, currMission }));
		}
			break;
		case 10:
		case 12: {
			// Step 0 points at the mission button; step 1 points at the sail button with go as the
			// target.
			if (getOwnerScene().getCurrMissionStep() == 0) {
				Node backed = getChild(getMissionBtnTag(currMission));
				getOwnerScene().showGuideLayer(backed.getParent().convertToWorldSpace(backed.getPositionX(),
						backed.getPositionY()), new TargetSelector(this, "clickMissionOperaBtn(int,int)", new Object[] {
						12, currMission }));
				break;
			}
			if (getOwnerScene().getCurrMissionStep() == 1) {
				getOwnerScene().showGuideLayer(goBtn.getParent().convertToWorldSpace(goBtn.getPositionX(),
						goBtn.getPositionY()), new TargetSelector(this, "go", null));
			}
		}
			break;

		// Mission numbers without a case, such as 11, get no guide.
		default:
			break;
		}
	}
	

	@Override
	public void jDraw() {
	}

	@Override
	public WYPoint getNodeWorldPosition(int missionTag) {

		WYPoint point = null;
		switch (missionTag) {
		case FOOD_BTN_TAG:
			point = foodBtn.getParent().convertToWorldSpace(foodBtn.getPositionX(), foodBtn.getPositionY());
			break;
		case SEAMAN_BTN_TAG:
			point = seamanBtn.getParent().convertToWorldSpace(seamanBtn.getPositionX(), seamanBtn.getPositionY());
			break;
		}
		// Returns null for any tag other than the food and sailor tags.
		return point;
	}

	public void clickOperaBtn(int preLayer) {
		switch (preLayer) {
		case 23:
			MainActivity.instance.runOnUiThread(new CheckOfferPointsRunnable(this));
			break;
			
		case 24:
			// Removes any existing child tagged 3333 first, so repeated taps replace the PlatLayer
			// at z-order 111 instead of stacking copies.
			getOwnerScene().removeChild(3333, true);
			getOwnerScene().addChild(new PlatLayer(getOwnerScene()), 111, 3333);
			break;
			
		case 18:
			if (!FleeingSailorsDialogActiviy.isShowing) {
				// Codes 18 and 19 open the same dialog; only the "0" or "1" argument differs.
				goActivity(FleeingSailorsDialogActiviy.class, new String[] { "0" });
				FleeingSailorsDialogActiviy.isShowing = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			}
			break;
		case 19:
			if (!FleeingSailorsDialogActiviy.isShowing) {
				goActivity(FleeingSailorsDialogActiviy.class, new String[] { "1" });
				FleeingSailorsDialogActiviy.isShowing = true;
				ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
			}
			break;
		}
	}
	
	public void getLevelLockFromServer() {
		isGettingLevelLockFromServer = true;
		// The flag is raised before the request, and LevelLockCallback receives this layer.
		GameApi.getInstance().getLevelLock(new LevelLockCallback(this));
	}
	
	@Override
	public void flickerAvatar() {
		if (avatar != null) {
			
			// The tag check limits the avatar to one flicker sprite however often this is called.
			if (avatar.getChild(FLICKER_TAG) == null) {
				Sprite sprite = (Sprite) Sprite.make((Texture2D)Texture2D.makePNG(R.drawable.texture01_png).autoRelease(), avatarFlickerFrameAt(0, 0)).autoRelease();
				sprite.setTag(FLICKER_TAG);
				
				Animation animation = new Animation(0, (byte) 0);
				animation.a(0.2f, avatarFlickerFrameAt(1, 0), avatarFlickerFrameAt(0, 0));
		
				// Child coordinates are relative to the avatar's lower-left corner, so half its
				// size centres the sprite.
				sprite.setPosition(avatar.getWidth() / 2, avatar.getHeight()/ 2);
				avatar.addChild(sprite);
				// The animation repeats forever; showStatus is where the shown code stops it and
				// removes the sprite.
				sprite.runAction((RepeatForever) RepeatForever.make((Animate) Animate.make(animation).autoRelease()).autoRelease());
			}
		}
	}
}
