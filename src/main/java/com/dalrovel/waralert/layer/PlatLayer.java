/*
 * Runs a prize-wheel overlay: a dimmed full-screen ColorLayer holds a panel (tip text, prize
 * window, buttons) and a plate with ten slots that spins endlessly under a tagged action while
 * idle. Pressing the draw button pauses that spin, checks gems and posts a request through
 * GameApi; on success the returned awards fill the slots and a vertical swipe spins the plate with
 * an ease-out so the winning slot ends at the top. When the spin stops, the prize appears in the
 * panel window with a confirm button, and confirming applies it to the shared AppBase counters,
 * restores placeholder slots and resumes the idle spin. The flags isRunning and canTurnplate gate
 * every touch handler, while awardIndex and ownerAward carry the winning slot from addAwardItems
 * to the spin and to confirmAward.
 */
package com.dalrovel.waralert.layer;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.model.Award;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseExponentialOut;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;
import java.util.Random;

public class PlatLayer extends Layer {
	/**
	 * closePanel removes the child with this tag from the owner scene, so the layer has to be
	 * added to the scene under this tag for closing to work.
	 */
	public static final int LAYER_TAG = 3333;
	/** 转盘容器 */
	ColorLayer bkgLayer;
	/** 转盘背景 */
	Sprite plat;
	/** 箭头 */
	Sprite pointer;
	/** 标题面板 */
	Sprite panel;
	Sprite windowItem;
	/** 窗口背景 */
	Sprite windowBkg;
	/** 按钮纹理 */
	Texture2D btnTex;
	/** 手指图标 */
	private static final int FINGER_SPRITE_TAG = 222;
	private static final int ROTATE_ACTION_TAG = 111;
	/**
	 * Slot i uses base + i for its frame sprite and its count label, so the ten slots take tags
	 * 333333 to 333342 and 444444 to 444453.
	 */
	private static final int AWARD_SPRITE_TAG_START = 333333;
	private static final int COUNT_LABEL_TAG_START = 444444;
	private static final int WINDOW_AWARD_ITEM_TAG = 5555;
	private static final int WINDOW_AWARD_COUNT_LABEL_TAG = 6666;
	private static final int AWARD_TIP_LABEL_TAG = 8888;
	private static final int LOADING_DATA_LABEL_TAG = 77777;
	Button closeBtn;
	Button confirmBtn;
	Button dropBtn;
	/** 滑动速度追踪 */
	VelocityTracker velocityTracker;
	/** 中奖索引 */
	int awardIndex = -1;
	Award ownerAward;

	ScaleableScene ownerScene;
	Random random = new Random(System.currentTimeMillis());
	/**
	 * isRunning is true only while a swipe spin plays; canTurnplate becomes true once a fresh
	 * award list is laid out and false when that spin stops, so each draw allows exactly one
	 * swipe.
	 */
	boolean isRunning = false;
	boolean canTurnplate = false;

	/**
	 * Idle form: ten placeholder slots plus a close and a draw button, with the plate turning
	 * endlessly until a draw is made.
	 */
	public PlatLayer(ScaleableScene scene) {
		init(scene);

		addCloseBtn();
		addDropBtn();

		for (int i = 0; i < 10; i++) {
			addDefaultAward(i);
		}

		plat.runAction((RepeatForever) getRotateAction().autoRelease());
	}

	/**
	 * Ready-to-swipe form: no close or draw button is created here, and with a null or empty list
	 * the plate gets no slots and no rotation at all.
	 */
	public PlatLayer(ScaleableScene scene, List<Award> awards) {
		init(scene);

		if (awards != null && awards.size() > 0) {
			canTurnplate = true;
			// The swipe angle from getRadian assumes the plate starts at 0 degrees, so any
			// leftover rotation is cleared first.
			plat.setRotation(0);
			addAwardItems(awards);
			showFingerAction();
			Label tip = Label.from(panel
					.getChildPointer(AWARD_TIP_LABEL_TAG));
			tip.setText(Director
					.getInstance()
					.getContext()
					.getResources()
					.getString(R.string.award_slide_hand_info));
		}
	}

	/**
	 * Places a placeholder slot on a circle of radius scale(156) around scale(206); sin gives x
	 * and cos gives y, so slot 0 is straight up and slots advance clockwise. Slot 1 at 36 degrees
	 * lands at about (206 + 156 × 0.588, 206 + 156 × 0.809) ≈ (297.7, 332.2) before scaling.
	 */
	private void addDefaultAward(int index) {
		Sprite frame = (Sprite) Sprite.make(R.drawable.an_di_3).autoRelease();
		Sprite award = (Sprite) Sprite.make(R.drawable.award_hb)
				.autoRelease();
		award.setPosition(frame.getWidth() / 2, frame.getHeight() / 2);
		frame.addChild(award);
		frame.setPosition((float) (LayoutUtil.scale(156) * Math.sin(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)),
				(float) (LayoutUtil.scale(156) * Math.cos(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)));
		// Turning each slot by its own angle keeps its icon facing outward from the centre.
		frame.setRotation(36 * index);
		plat.addChild(frame, 0, AWARD_SPRITE_TAG_START + index);

		// The count label sits on the inner circle of radius scale(114), on the same angle as its
		// frame.
		Label count = (Label) Label.make("", 16).autoRelease();
		count.setPosition((float) (LayoutUtil.scale(114) * Math.sin(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)),
				(float) (LayoutUtil.scale(114) * Math.cos(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)));
		count.setRotation(36 * index);
		plat.addChild(count, 0, COUNT_LABEL_TAG_START + index);
	}

	/** 重置转盘之前，清空图标和数量 */
	final void removeOldData() {
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 10; i++) {
					plat.removeChild(AWARD_SPRITE_TAG_START + i, true);
					plat.removeChild(COUNT_LABEL_TAG_START + i, true);
				}
			}
		});
	}

	/** 为转盘添加奖品图标 */
	void addAwardItems(List<Award> awards) {
		int index = 0;
		int count = awards.size();

		for (; index < count; index++) {
			Award award = awards.get(index);

			if (award.iconId > 0) {
				// 类型1（部队）使用单独的底框
				Sprite frame = (Sprite) Sprite.make(
						award.awardType == 1 ? R.drawable.an_di_troops
								: R.drawable.an_di_3).autoRelease();
				Sprite awardSprite = (Sprite) Sprite.make(award.iconId)
						.autoRelease();
				awardSprite.setPosition(frame.getWidth() / 2,
						frame.getHeight() / 2);
				// Award icons are drawn at two thirds size to fit inside the frame; the
				// placeholder icon is drawn at full size.
				awardSprite.setScale(0.6666667f);
				frame.addChild(awardSprite);

				frame.setPosition((float) (LayoutUtil.scale(156) * Math.sin(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)),
						(float) (LayoutUtil.scale(156) * Math.cos(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)));
				frame.setRotation(36 * index);
				plat.addChild(frame, 0, AWARD_SPRITE_TAG_START + index);

				// 状态1表示中奖项
				if (award.flag == 1) {
					// If several awards carry flag 1, the last one in the list becomes the winner.
					awardIndex = index;
					ownerAward = award;
				}
			}

			Label countLabel = (Label) Label.make(award.awardCount + "", 16).autoRelease();
			countLabel.setPosition((float) (LayoutUtil.scale(114) * Math.sin(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)),
					(float) (LayoutUtil.scale(114) * Math.cos(index * 36 * Math.PI / 180) + LayoutUtil.scale(206)));
			countLabel.setRotation(36 * index);
			plat.addChild(countLabel, 0, COUNT_LABEL_TAG_START + index);
		}

		if (count < 10) {
			for (; index < 10; index++) {
				addDefaultAward(index);
			}
		}
	}

	/** 创建关闭按钮 */
	void addCloseBtn() {
		// TargetSelector finds the callback by its method name as a string, so renaming
		// closePanel, confirmAward or startAward breaks the matching button.
		closeBtn = (Button) Button.make(R.drawable.award_close, 0, 0, 0,
				new TargetSelector(this, "closePanel", null)).autoRelease();
		closeBtn.setPosition(LayoutUtil.scale(310), LayoutUtil.scale(318));
		panel.addChild(closeBtn);
	}

	/** 创建确定按钮 */
	void addConfirmBtn() {
		// Column 0 of the button sheet is the confirm button and column 1 the draw button; row 0
		// is the normal image and row 1 the pressed one. Both buttons share one position, and only
		// one of them is on the panel at a time.
		confirmBtn = (Button) Button.make(
				(Sprite) Sprite.make(btnTex, btnFrameAt(0, 0)).autoRelease(),
				(Sprite) Sprite.make(btnTex, btnFrameAt(0, 1)).autoRelease(),
				null, null, new TargetSelector(this, "confirmAward", null))
				.autoRelease();
		confirmBtn.setPosition(LayoutUtil.scale(230), LayoutUtil.scale(70));
		panel.addChild(confirmBtn);
	}

	/** 创建一个抽奖按钮 */
	void addDropBtn() {
		dropBtn = (Button) Button.make(Sprite.make(btnTex, btnFrameAt(1, 0)),
				Sprite.make(btnTex, btnFrameAt(1, 1)), null, null,
				new TargetSelector(this, "startAward", null)).autoRelease();
		dropBtn.setPosition(LayoutUtil.scale(230), LayoutUtil.scale(70));
		panel.addChild(dropBtn);
	}

	/**
	 * Each button frame is scale(158) by scale(80), so btnFrameAt(1, 1) starts at (scale(158),
	 * scale(80)) in the sheet.
	 */
	protected WYRect btnFrameAt(int col, int row) {
		return frameAt(col, row, (int) LayoutUtil.scale(158), (int) LayoutUtil.scale(80));
	}

	/**
	 * Re-enables the two scene layers that init disabled, so the scene beneath takes touches again
	 * once the overlay is gone.
	 */
	public void closePanel() {
		ownerScene.removeChild(LAYER_TAG, true);
		ownerScene.getBackgroundLayer().setEnabled(true);
		ownerScene.getSkeletonLayer().setEnabled(true);
	}

	/** 领取奖品并重置转盘 */
	public void confirmAward() {
		refreshDataWithAward(ownerAward);
		// 清空当前的转盘数据，恢复为空态
		removeOldData();
		for (int i = 0; i < 10; i++) {
			addDefaultAward(i);
		}

		// 移除奖品窗口的内容
		Node iconNode = panel.getChild(WINDOW_AWARD_ITEM_TAG);
		if (iconNode != null) {
			Sprite frame = (Sprite) Sprite.make(R.drawable.an_di_3).autoRelease();
			Sprite awardSprite = (Sprite) Sprite.make(R.drawable.award_hb).autoRelease();
			awardSprite.setPosition(frame.getWidth() / 2, frame.getHeight() / 2);
			frame.addChild(awardSprite);
			frame.setPosition(iconNode.getPositionX(), iconNode.getPositionY());

			panel.removeChild(WINDOW_AWARD_ITEM_TAG, true);
			panel.addChild(frame, 0, WINDOW_AWARD_ITEM_TAG);
		}
		Label icon = Label.from(panel
				.getChildPointer(WINDOW_AWARD_COUNT_LABEL_TAG));
		icon.setText("");
		removeConfirmBtn();
		addDropBtn();
		showCloseBtn();

		showToast(ownerAward);

		awardIndex = -1;
		ownerAward = null;

		// If the paused idle rotation is still on the plate it is resumed; otherwise a new endless
		// rotation is started.
		if (plat.hasRunningAction()) {
			plat.resumeAction(ROTATE_ACTION_TAG);
		} else {
			plat.runAction((RepeatForever) getRotateAction().autoRelease());
		}
	}

	/**
	 * Returns a WYRect represents a 'frame' in a sprite sheet. Each frame is
	 * sized (width, height) and located on (column * width, row * height) of
	 * the sheet.
	 * 
	 * @param col
	 *            The column number, starting from zero
	 * @param row
	 *            The row number, starting from zero
	 * @param width
	 *            The width of a frame.
	 * @param height
	 *            The height of a frame.
	 * @return A frame.
	 */
	protected WYRect frameAt(int col, int row, int width, int height) {
		// Example: col 1, row 1 with 158 by 80 gives a rect at (158, 80) of size 158 by 80.
		return WYRect.make(col * width, row * height, width, height);
	}

	/** 根据滑动速度确定转盘转动时间 */
	float getDuration(float velocity) {
		return velocity <= 500f ? 1 : (velocity <= 1000f ? 2
				: (velocity <= 1500f ? 3 : 4));
	}

	/**
	 * Base turns are 1, 3, 5 or 6 full circles by speed tier. Because the caller multiplies the
	 * result by sign again, the plate always ends at -awardIndex × 36 degrees modulo 360. For
	 * example, with v = 1200, sign 1 and awardIndex 3 the plate turns 1800 - 108 = 1692 degrees,
	 * which brings slot 3 to the top where slot 0 started.
	 */
	float getRadian(float velocity, int sign) {
		return velocity <= 500f ? (360 - awardIndex * sign * 36)
				: (velocity <= 1000f ? (1080 - awardIndex * sign * 36)
						: (velocity <= 1500f ? (1800 - awardIndex * sign * 36)
								: (2160 - awardIndex * sign * 36)));
	}

	/**
	 * One full turn to -360 every 5 seconds, repeated. The tag is what pauseAction and
	 * resumeAction look up.
	 */
	RepeatForever getRotateAction() {
		// 使用gl转向后，弧度反转
		RotateTo rt = (RotateTo) RotateTo.make(5, 0, -360).autoRelease();
		RepeatForever rfRt = RepeatForever.make(rt);
		rfRt.setTag(ROTATE_ACTION_TAG);
		return rfRt;
	}

	void hideCloseBtn() {
		if (closeBtn != null) {
			closeBtn.setEnabled(false);
			closeBtn.setVisible(false);
		}
	}

	/**
	 * Has to run before the buttons are added, because addDropBtn and addConfirmBtn use btnTex and
	 * panel created here. Disabling the scene's background and skeleton layers leaves touches to
	 * this overlay.
	 */
	void init(ScaleableScene scene) {
		setTouchEnabled(true);
		autoRelease(true);
		ownerScene = scene;
		ownerScene.getBackgroundLayer().setEnabled(false);
		ownerScene.getSkeletonLayer().setEnabled(false);

		WYSize screen = Director.getInstance().getWindowSize();
		// An alpha of 102 out of 255 dims the scene by about 40 percent.
		bkgLayer = (ColorLayer) ColorLayer.make(WYColor4B.make(0, 0, 0, 102))
				.autoRelease();
		bkgLayer.setContentSize(screen.width, screen.height);
		bkgLayer.setPosition(0, 0);

		btnTex = Texture2D.makePNG(R.drawable.award_btn);

		velocityTracker = VelocityTracker.obtain();

		plat = (Sprite) Sprite.make(R.drawable.frm_turntable).autoRelease();
		pointer = (Sprite) Sprite.make(R.drawable.frm_table_pointer)
				.autoRelease();

		panel = (Sprite) Sprite.make(R.drawable.award_panel).autoRelease();
		// Positions are given in an 800 × 480 design space and scaled to the real window, so the
		// panel sits at 606/800 of the width.
		panel.setPosition(screen.width * 606f / 800, screen.height * 224f / 480);
		Label label = (Label) Label
				.make(Director
						.getInstance()
						.getContext()
						.getResources()
						.getString(
								R.string.award_slide_hand),
						14).autoRelease();
		label.setPosition(LayoutUtil.scale(210), LayoutUtil.scale(282));
		label.setTag(AWARD_TIP_LABEL_TAG);
		panel.addChild(label);

		Sprite frame = (Sprite) Sprite.make(R.drawable.an_di_3).autoRelease();
		Sprite award = (Sprite) Sprite.make(R.drawable.award_hb).autoRelease();
		award.setPosition(frame.getWidth() / 2, frame.getHeight() / 2);
		frame.addChild(award);
		frame.setPosition(LayoutUtil.scale(222), LayoutUtil.scale(194));
		panel.addChild(frame, 0, WINDOW_AWARD_ITEM_TAG);

		Label count = (Label) Label.make("", 14).autoRelease();
		count.setPosition(LayoutUtil.scale(222), LayoutUtil.scale(154));
		panel.addChild(count, 0, WINDOW_AWARD_COUNT_LABEL_TAG);
		bkgLayer.addChild(panel);

		plat.setPosition(screen.width * 380f / 800, screen.height * 220f / 480);
		bkgLayer.addChild(plat);
		pointer.setPosition(screen.width * 380f / 800, screen.height * 220f / 480);
		bkgLayer.addChild(pointer);

		addChild(bkgLayer);
	}

	/**
	 * Type 1 does not add a count; it clears and drops the cached AppBase.troopsA list. Types 2 to
	 * 5 add awardCount to the matching counter and refresh its display, and any other type changes
	 * nothing.
	 */
	void refreshDataWithAward(Award award) {
		switch (award.awardType) {
		case 1: // 部队
			if (AppBase.troopsA != null) {
				AppBase.troopsA.clear();
			}
			AppBase.troopsA = null;
			break;
		case 2: // 粮食
			AppBase.pushInfo.foodCount += award.awardCount;
			ownerScene.getSkeletonLayer().refreshFood();
			break;
		case 3: // 水手
			AppBase.pushInfo.seamanCount += award.awardCount;
			ownerScene.getSkeletonLayer().refreshSeaman();
			break;
		case 4: // 金币
			AppBase.pushInfo.coinCount += award.awardCount;
			ownerScene.getSkeletonLayer().refreshCoin();
			break;
		case 5: // 宝石
			AppBase.pushInfo.gemCount += award.awardCount;
			ownerScene.getSkeletonLayer().refreshGem();
			break;
		default:
			break;
		}
	}

	/**
	 * Deferred to the GL thread; the field is nulled only when the removal actually runs.
	 */
	void removeConfirmBtn() {
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (confirmBtn != null) {
					panel.removeChild(confirmBtn, true);
					confirmBtn = null;
				}
			}
		});
	}

	void removeDropBtn() {
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (dropBtn != null) {
					panel.removeChild(dropBtn, true);
					dropBtn = null;
				}
			}
		});
	}

	void removeLoadingLabel() {
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				removeChild(LOADING_DATA_LABEL_TAG, true);
			}
		});
	}

	/**
	 * Creates the close button again if it was never made.
	 */
	void showCloseBtn() {
		if (closeBtn != null) {
			closeBtn.setEnabled(true);
			closeBtn.setVisible(true);
		} else {
			addCloseBtn();
		}
	}

	/**
	 * Any earlier finger hint is removed first, so only one is ever shown.
	 */
	void showFingerAction() {
		WYSize screen = Director.getInstance().getWindowSize();
		removeChild(FINGER_SPRITE_TAG, true);
		Sprite finger = (Sprite) Sprite.make(R.drawable.frm_long_finger_img)
				.autoRelease();
		finger.setPosition(screen.width * 130f / 800, screen.height * 342f / 480);
		finger.setTag(FINGER_SPRITE_TAG);
		addChild(finger);

		// Each loop moves the finger down 250/480 of the screen height over one second, then jumps
		// it straight back with a zero-length move.
		Sequence seq = (Sequence) Sequence.make(
				(MoveBy) MoveBy.make(1f, 0f, -screen.height * 250f / 480)
						.autoRelease(),
				(MoveBy) MoveBy.make(0f, 0f, screen.height * 250f / 480)
						.autoRelease()).autoRelease();

		finger.runAction((RepeatForever) RepeatForever.make(seq).autoRelease());
	}

	void showLoadingLabel() {
		WYSize screen = Director.getInstance().getWindowSize();
		Label loadingLabel = (Label) Label
				.make(Director
						.getInstance()
						.getContext()
						.getResources()
						.getString(
								R.string.award_loading_data),
						16).autoRelease();
		loadingLabel.setColor(WYColor3B.make(0, 0, 0));
		loadingLabel.setTag(LOADING_DATA_LABEL_TAG);
		loadingLabel.setPosition(screen.width / 2, screen.height / 2);
		addChild(loadingLabel);
	}

	void showToast(Award award) {
		switch (award.awardType) {
		case 1: // 部队
			ownerScene.showToast(R.string.award_get_troops_toast, award.itemName,
					award.awardCount);
			break;
		case 2: // 粮食
			ownerScene.showToast(R.string.award_get_food_toast, award.awardCount);
			break;
		case 3: // 水手
			ownerScene.showToast(R.string.award_get_seaman_toast, award.awardCount);
			break;
		case 4: // 金币
			ownerScene.showToast(R.string.award_get_coin_toast, award.awardCount);
			break;
		case 5: // 宝石
			ownerScene.showToast(R.string.award_get_gem_toast, award.awardCount);
			break;
		default:
			break;
		}
	}

	/** 向服务器提交抽奖请求 */
	public void startAward() {
		plat.pauseAction(ROTATE_ACTION_TAG);
		if (dropBtn != null) {
			dropBtn.setEnabled(false);
		}
		if (AppBase.pushInfo.gemCount <= 0) {
			ownerScene.showToast(R.string.award_awardTurnplate_error_gem);
		} else {
			showLoadingLabel();
			GameApi.getInstance().awardTurnplate(new JsonResponseHandler() {

				@Override
				public void procFail() {
					removeLoadingLabel();
					plat.resumeAction(ROTATE_ACTION_TAG);
					if (dropBtn != null) {
						dropBtn.setEnabled(true);
					}
					ownerScene.showToast(R.string.http_connect_error, null);
				}

				@Override
				public void procSucc() {
					removeLoadingLabel();
					// 更新宝石
					int gem = resultDatas.optInt("gemCount", -1);
					if (gem >= 0) {
						AppBase.pushInfo.gemCount = gem;
						ownerScene.getSkeletonLayer().refreshGem();
					}

					// A positive error code (101 means too few gems) resumes the idle spin. A code
					// of 0 or a missing code means the awards are parsed, and an empty result
					// changes nothing.
					int errorCode = resultDatas.optInt("errorCode", 0);
					if (errorCode > 0) {
						if (errorCode == 101) {
							// 宝石数量不足
							ownerScene.showToast(R.string.award_awardTurnplate_error_gem);
						}
						plat.resumeAction(ROTATE_ACTION_TAG);
					} else {
						List<Award> awards = DataParser.parseAwards(resultDatas);
						if (awards != null && awards.size() > 0) {
							canTurnplate = true;
							plat.setRotation(0);
							removeOldData();
							addAwardItems(awards);
							showFingerAction();
							// While a swipe is pending, the close and draw buttons are taken away,
							// so the only way forward is to swipe the wheel.
							hideCloseBtn();
							removeDropBtn();
							Label tip = Label.from(panel
									.getChildPointer(AWARD_TIP_LABEL_TAG));
							tip.setText(Director
									.getInstance()
									.getContext()
									.getResources()
									.getString(R.string.award_slide_hand_info));
						}
					}
				}

			});
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// All touches are consumed either way; tracking starts only when a swipe is allowed and
		// the plate is not already spinning.
		if (!isRunning && canTurnplate) {
			plat.pauseAction(ROTATE_ACTION_TAG);
			removeChild(FINGER_SPRITE_TAG, true);
		} else {
			return true;
		}
		// A new tracker is obtained here because a finished swipe recycles the old one and sets it
		// to null.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		if (!isRunning && canTurnplate) {
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
		} else {
			return true;
		}
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (!isRunning && canTurnplate) {
			if (dropBtn != null) {
				dropBtn.setEnabled(false);
			}
		} else {
			return true;
		}
		if (velocityTracker != null) {
			velocityTracker.addMovement(event);

			int unit = 1000;
			// Velocity is in pixels per second and capped at 3000, so the top tier covers 1500 to
			// 3000. Only vertical motion counts.
			velocityTracker.computeCurrentVelocity(unit, 3000f);
			float velocity = velocityTracker.getYVelocity();

			// 速度不超过500时提示滑动太慢；
			// 否则开始转动，等待滚动动作完毕时产生判定
			float v = Math.abs(velocity);
			// A slow swipe only shows a toast; canTurnplate stays true and the tracker is kept, so
			// the user can swipe again.
			if (v <= 500f) {
				ownerScene.showToast(R.string.award_turn_plate_slow);
			} else {
				// A positive Y velocity (a downward swipe in Android coordinates) turns the plate
				// the negative way, and an upward swipe turns it the positive way.
				int sign = velocity > 0f ? -1 : 1;
				isRunning = true;
				EaseExponentialOut eout = EaseExponentialOut
						.make((RotateBy) RotateBy.make(getDuration(v),
								getRadian(v, sign) * sign).autoRelease());
				eout.setCallback(new Callback() {

					@Override
					public void onStart(int s) {
					}

					@Override
					public void onStop(int st) {
						// Clearing canTurnplate here means further swipes are ignored until a new
						// draw lays out fresh awards.
						isRunning = false;
						canTurnplate = false;

						if (ownerAward != null) {
							Node iconNode = panel
									.getChild(WINDOW_AWARD_ITEM_TAG);
							if (iconNode != null) {
								Sprite frame = (Sprite) Sprite.make(
										ownerAward.awardType == 1 ? R.drawable.an_di_troops
												: R.drawable.an_di_3)
										.autoRelease();
								Sprite awardSprite = (Sprite) Sprite.make(
										ownerAward.iconId).autoRelease();
								awardSprite.setPosition(frame.getWidth() / 2,
										frame.getHeight() / 2);
								awardSprite.setScale(0.6666667f);
								frame.addChild(awardSprite);
								frame.setPosition(iconNode.getPositionX(),
										iconNode.getPositionY());

								panel.removeChild(WINDOW_AWARD_ITEM_TAG, true);
								panel.addChild(frame, 0, WINDOW_AWARD_ITEM_TAG);
							}
							Label count = Label.from(panel
									.getChildPointer(WINDOW_AWARD_COUNT_LABEL_TAG));
							count.setText(ownerAward.awardCount + "");
							// The confirm button takes the place of the draw button that was
							// removed when the awards arrived.
							addConfirmBtn();
						}

						// 恢复提示信息
						Label tip = Label.from(panel
								.getChildPointer(AWARD_TIP_LABEL_TAG));
						tip.setText(Director
								.getInstance()
								.getContext()
								.getString(
										R.string.award_slide_hand));
					}

					@Override
					public void onUpdate(int st, float time) {
					}
				});

				plat.runAction(eout);

				// The tracker is released after each accepted swipe; the next touch-began obtains
				// a new one.
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Moves are recorded only while a swipe is allowed, so the end velocity reflects just this
		// gesture.
		if (!isRunning && canTurnplate) {
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);
			}
		} else {
			return true;
		}
		return true;
	}
}
