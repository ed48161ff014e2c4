/*
 * Builds a variant of the main HUD on top of MainSkeletonLayer. initSkeletonLayer creates the top
 * bars, the attribute rows, the drop-down panel and the bottom bar, then adds right-side buttons
 * through addRightBtn. Left mission buttons are tracked in mId2Tag, which maps a mission id to a
 * node tag counting up from 4444. Right buttons are tracked in rightBtnList, whose ids double as
 * node tags, and the remove methods use these two collections to find nodes. dropDown and drawBack
 * slide the drop-down panel by 230 units in opposite directions.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ease.EaseBackInOut;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MainSmallSkeletonLayer extends MainSkeletonLayer {
	protected static final String TAG = "MainSmallSkeletonLayer";
	public static final int LAYER_CODE = 2;

	@Override
	public void addLeftBtn(List<Integer> leftBtnList) {
		// Null or empty input returns before removeLeftBtn runs, so any existing left buttons stay
		// on screen.
		if (leftBtnList == null || leftBtnList.size() == 0) return;
		WYSize winSize = Director.getInstance().getWindowSize();
		if (mId2Tag == null) mId2Tag = new HashMap<Integer, Integer>();
		// The whole rebuild holds the lock on mId2Tag; removeLeftBtn runs inside it and clears the
		// map before the new tags are stored.
		synchronized (mId2Tag) {
			removeLeftBtn();
			// count grows only for buttons actually created, so a null button leaves no gap: at
			// window height 320 the buttons sit at y 218, 173, 128 and so on.
			int count = 0;
			for (Integer id : leftBtnList) {
				Button btn = getMissionOperaBtn(
						MissionCacheManager.getMissionCategory(id), id);
				if (btn != null) {
					btn.autoRelease();
					btn.setPosition(35, (218 - count * 45) / 320.0F
							* winSize.height);
					// left button tags start at 4444
					addChild(btn, 3, count + 4444);

					// removeLeftBtn finds the node through this map; a repeated id replaces its
					// earlier entry.
					mId2Tag.put(id, count + 4444);
					count++;

					// Ids in the extra list flicker and skip consumeMissionFlag; for the others
					// the flag is consumed, and newProgress runs only when that call returns true.
					if (MissionCacheManager.isInExtraList(id)) {
						flickerMissionBtn(btn);
					} else if (MissionCacheManager.consumeMissionFlag(id)) {
						newProgress(btn);
					}
				}
			}
		}
	}

	@Override
	public void addRightBtn(final int rightId) {
		WYSize winSize = Director.getInstance().getWindowSize();
		// The first call creates the list and puts its button in the top slot, 250/320 of window
		// height; the list exists even if getOperaBtn returns null, so later calls take the else
		// branch.
		if (rightBtnList == null) {
			rightBtnList = new LinkedList<Integer>();
			Button btn = getOperaBtn(rightId);
			if (btn != null) {
				btn.autoRelease();
				btn.setPosition(winSize.width - 35.0F, 250.0F * winSize.height
						/ 320.0F);
				addChild(btn, 3, rightId);
				rightBtnList.add(rightId);
				// Id 23 gets the repeating free-gem action, id 24 gets no action, and any other id
				// fades in over 0.3 seconds.
				if (rightId == 23) {
					RepeatForever forever = (RepeatForever) getFreeGemBtnAction()
							.autoRelease();
					btn.runAction(forever);
				} else if (rightId != 24) {
					FadeIn act = (FadeIn) FadeIn.make(0.3F).autoRelease();
					btn.runAction(act);
				}
			}
		} else if (!rightBtnList.contains(rightId)) {
			// 10000 is a sentinel above any on-screen y; the loop keeps the y of the lowest
			// existing right button.
			float minY = 10000.0F;

			for (Integer rightBtn : rightBtnList) {
				Node child = getChild(rightBtn);
				if (child != null && child.getPositionY() < minY) {
					minY = child.getPositionY();
				}
			}

			// With no right button on the layer, minY is set one 60-unit step above the 250 slot,
			// so the subtraction below lands the new button at 250; at height 320, a lowest button
			// at 190 puts the new one at 130.
			if (minY == 10000.0F)
				minY = (250.0F + 60.0F) * winSize.height / 320.0F;
			Button rightBtn = getOperaBtn(rightId);
			if (rightBtn != null) {
				rightBtn.autoRelease();

				rightBtn.setPosition(winSize.width - 35.0F, minY - winSize.height
						* 60.0F / 320.0F);
				addChild(rightBtn, 3, rightId);
				rightBtnList.add(rightId);
				if (rightId == 23) {
					RepeatForever forever = (RepeatForever) getFreeGemBtnAction()
							.autoRelease();
					rightBtn.runAction(forever);
				} else if (rightId != 24) {
					FadeIn act = (FadeIn) FadeIn.make(0.3F)
							.autoRelease();
					rightBtn.runAction(act);
				}
			}
		}
	}

	@Override
	public Node buildBottomBar() {
		// The bottom panel texture is tiled across ws.width at a scaled height of 50, and each of
		// the four buttons is given this layer and a method name to call.
		TiledSprite bar = (TiledSprite) TiledSprite.make(
				Texture2D.makePNG(R.drawable.common_pnl_bottom))
				.autoRelease();
		bar.setTileDirection(true, false);
		bar.setSpacing(0, 0);
		bar.setContentSize(ws.width, LayoutUtil.scale(50.0F));
		newsBtn = Button.make(R.drawable.main_btn_news, 0, this, "showNews");
		newsBtn.setPosition(36.0F, 34.0F);
		storeBtn = Button.make(R.drawable.main_btn_store, 0, this, "showStore");
		storeBtn.setPosition(96.0F, 34.0F);
		rewardBtn = Button.make(R.drawable.main_btn_award, 0, this, "showPackage");
		rewardBtn.setPosition(162.0F, 34.0F);
		socialBtn = Button.make(R.drawable.main_btn_social, 0, this, "showScoial");
		socialBtn.setPosition(230.0F, 34.0F);
		Sprite arrow = (Sprite) Sprite.make(R.drawable.common_ico_arrow)
				.autoRelease();
		arrow.setPosition(328.0F, 18.0F);
		bar.addChild(newsBtn);
		bar.addChild(storeBtn);
		bar.addChild(rewardBtn);
		bar.addChild(socialBtn);
		bar.addChild(arrow);

		return bar;
	}

	@Override
	public void drawBack() {
		// Moves the drop-down panel up by 230 over one second, undoing dropDown; dropDownBtn
		// reappears only when the move stops.
		MoveBy act = (MoveBy) MoveBy.make(1F, 0, 230).autoRelease();
		act.setCallback(new Action.Callback() {

			public void onUpdate(int ticks, float dt) {
			}

			public void onStop(int ticks) {
				dropDownBtn.setVisible(true);
			}

			public void onStart(int ticks) {
			}
		});
		this.dropDownBar.runAction(act);
	}

	@Override
	public void dropDown() {
		// dropDownBtn is hidden first, and the panel moves down 230 with back-in-out easing, from
		// its starting y of 395 to 165.
		MoveBy act = (MoveBy) MoveBy.make(1.0F, 0.0F, -230.0F)
				.autoRelease();
		this.dropDownBtn.setVisible(false);
		this.dropDownBar.runAction((IntervalAction) EaseBackInOut.make(act)
				.autoRelease());
	}

	@Override
	public void initLeftBtn(List<Integer> leftBtnList) {
		// Unlike addLeftBtn, existing left buttons are not removed and no lock is taken, and count
		// rises before the null check, so a missing button leaves a gap.
		if ((leftBtnList != null) && (0 != leftBtnList.size())) {
			WYSize winSize = Director.getInstance().getWindowSize();

			this.mId2Tag = (this.mId2Tag == null ? new HashMap() : this.mId2Tag);

			int count = 0;
			for (Iterator localIterator = leftBtnList.iterator(); localIterator
					.hasNext();) {
				Integer id = (Integer) localIterator.next();
				// count starts at 1 for the first button, giving y 173 at height 320, one 45-unit
				// step below addLeftBtn's first slot; the tag subtracts 1, so tags still begin at
				// 4444.
				count++;
				Button btn = getMissionOperaBtn(
						MissionCacheManager.getMissionCategory(id), id);
				if (btn != null) {
					btn.autoRelease();
					btn.setPosition(35, (218 - count * 45) / 320.0F
							* winSize.height);
					// left button tags start at 4444
					addChild(btn, 3, (count - 1) + 4444);
					this.mId2Tag.put(id, (count - 1) + 4444);
				}
			}
		}
	}

	@Override
	public void initRightBtn(List<Integer> rightBtnList) {
		if ((rightBtnList != null) && (0 != rightBtnList.size())) {
			WYSize winSize = Director.getInstance().getWindowSize();

			// An existing list is kept and appended to; a new one is an ArrayList, whereas
			// addRightBtn makes a LinkedList.
			this.rightBtnList = (this.rightBtnList == null ? new ArrayList()
					: this.rightBtnList);

			// The loop runs from last to first, so this.rightBtnList receives the ids in reverse
			// order, and each y comes from the input index i; at height 320, i 0 sits at 250 and i
			// 2 at 130.
			for (int i = rightBtnList.size() - 1; i >= 0; i--) {
				Button btn = getOperaBtn(rightBtnList.get(i));
				if (btn != null) {
					btn.setPosition(winSize.width - 35.0F, (250 - i * 60)
							/ 320.0F * winSize.height);
					// These buttons use z order 10 instead of 3, only id 23 gets an action, and
					// none fades in.
					addChild(btn, 10, rightBtnList.get(i));
					this.rightBtnList.add(rightBtnList.get(i));
					if (rightBtnList.get(i) == 23) {
						RepeatForever forever = (RepeatForever) getFreeGemBtnAction()
								.autoRelease();
						btn.runAction(forever);
					}
				}
			}
		}
	}

	@Override
	protected void initSkeletonLayer() {
		// One texture holds the small attribute icons; playerAttrFrameAt cuts 17 by 17 frames from
		// it, using row 2 for food, row 1 for seamen and row 0 for experience.
		Texture2D progressTexture = Texture2D.makePNG(R.drawable.common_pnl_stat);
		Sprite foodLineBg = Sprite.make(R.drawable.main_pnl_attr);

		this.foodCountTxt = Label.make(AppBase.pushInfo.foodCount + "", 10.0F, 0,
				"font/858-CAI978.ttf");

		this.foodCountTxt.setPosition(58.0F, 7.0F);
		foodLineBg.addChild(this.foodCountTxt);

		this.foodBtn = Sprite.make(progressTexture, playerAttrFrameAt(2, 0));

		this.foodBtn.setPosition(3.0F, 8.0F);
		foodLineBg.addChild(this.foodBtn);

		Sprite seamanLineBg = Sprite.make(R.drawable.main_pnl_attr);
		this.seamanCountTxt = Label.make(AppBase.pushInfo.seamanCount + "", 12.0F, 0,
				"font/858-CAI978.ttf");

		this.seamanCountTxt.setPosition(58.0F, 7.0F);
		seamanLineBg.addChild(this.seamanCountTxt);

		this.seamanBtn = Sprite
				.make(progressTexture, playerAttrFrameAt(1, 0));

		this.seamanBtn.setPosition(3.0F, 8.0F);
		seamanLineBg.addChild(this.seamanBtn);

		// A zero upgradeExpValue shows 100 instead of dividing by it; otherwise the float ratio is
		// truncated, so expValue 30 of 120 gives 25.
		int percent = AppBase.pushInfo.upgradeExpValue == 0 ? 100 : (int) (1.0F
				* AppBase.pushInfo.expValue / AppBase.pushInfo.upgradeExpValue * 100.0F);

		Sprite lineBg = Sprite.make(R.drawable.main_pnl_attr);

		this.expProgressBar = ProgressTimer
				.make(R.drawable.common_prb_exp);

		this.expProgressBar.setStyle(3);

		this.expProgressBar.setAnchorPercent(0.0F, 0.0F);

		this.expProgressBar.setPosition(0.0F, 0.0F);

		this.expProgressBar.setPercentage(percent);

		lineBg.addChild(this.expProgressBar);

		this.expPercentTxt = Label.make(percent + "%", 12.0F, 0,
				"font/858-CAI978.ttf");

		this.expPercentTxt.setPosition(58.0F, 8.0F);
		lineBg.addChild(this.expPercentTxt);

		Sprite expIcon = Sprite.make(progressTexture, playerAttrFrameAt(0, 0));
		expIcon.setPosition(3.0F, 8.0F);
		lineBg.addChild(expIcon);

		Sprite coinBar = Sprite.make(R.drawable.common_pnl_coin);

		coinBar.setPosition(236.0F, 296.0F);

		this.coinCountTxt = Label.make(AppBase.pushInfo.coinCount + "", 14.0F, 0,
				"font/858-CAI978.ttf");

		this.coinCountTxt.setPosition(68.0F, 16.0F);
		coinBar.addChild(this.coinCountTxt);

		// The gem panel is itself a button that calls addGem, and the count label and plus sprite
		// are added as its children.
		this.gemBar = ((Button) Button
				.make(R.drawable.common_pnl_gem, 0,
						this, "addGem").autoRelease());

		this.gemBar.setPosition(362.0F, 296.0F);

		this.gemCountTxt = ((Label) Label.make(
				new StringBuilder().append(AppBase.pushInfo.gemCount).toString(), 16.0F, 0,
				"font/858-CAI978.ttf").autoRelease());

		this.gemCountTxt.setPosition(58.0F, 16.0F);

		this.gemBar.addChild(this.gemCountTxt);

		Sprite addBtn = (Sprite) Sprite
				.make(R.drawable.common_btn_add).autoRelease();

		addBtn.setPosition(103.0F, 17.0F);

		this.gemBar.addChild(addBtn);

		Sprite lvBar = Sprite.make(R.drawable.main_pnl_lv);

		this.avatar = ((Button) Button.make(
				AppBase.pushInfo.avatarId, 0, this,
				"showStatus").autoRelease());

		this.avatar.setPosition(30.0F, 42.0F);

		lvBar.addChild(this.avatar);

		Label lvLabel = ((Label) Label.make("LV.", 12.0F, 0,
				"font/785-CAI978.ttf").autoRelease());

		lvLabel.setPosition(26.0F, 8.0F);
		lvBar.addChild(lvLabel);

		this.lvTxt = ((Label) Label.make(
				new StringBuilder().append(AppBase.pushInfo.level).toString(), 12.0F, 0,
				"font/785-CAI978.ttf").autoRelease());

		this.lvTxt.setPosition(38.0F, 8.0F);
		lvBar.addChild(this.lvTxt);

		// handingBar groups the level bar, the name and the three attribute rows, whose positions
		// are set relative to it.
		this.handingBar = Sprite.make(R.drawable.main_pnl_handing);

		lvBar.setPosition(34.0F, 40.0F);

		this.nameTxt = Label.make(AppBase.pushInfo.name + "", 14.0F, 0,
				"font/785-CAI978.ttf");

		this.nameTxt.setPosition(118.0F, 66.0F);
		lineBg.setPosition(118.0F, 48.0F);
		seamanLineBg.setPosition(118.0F, 30.0F);
		foodLineBg.setPosition(118.0F, 12.0F);
		this.dropDownBtn = Button.make(
				R.drawable.common_btn_retract, 0, this,
				"dropDown");

		this.dropDownBtn.setPosition(86.0F, -12.0F);

		this.handingBar.addChild(lvBar);
		this.handingBar.addChild(this.nameTxt);
		this.handingBar.addChild(lineBg);
		this.handingBar.addChild(seamanLineBg);
		this.handingBar.addChild(foodLineBg);
		this.handingBar.addChild(this.dropDownBtn);

		this.handingBar.setPosition(86.0F, 282.0F);

		this.settingBtn = Button.make(
				R.drawable.main_btn_setting, 0, this,
				"setting");

		this.settingBtn.setPosition(455.0F, 296.0F);

		Node bottomBar = buildBottomBar();
		bottomBar.setAnchorPercent(0.0F, 0.0F);
		bottomBar.setPosition(0.0F, 0.0F);
		addChild(bottomBar);

		addGoBtn();

		// The drop-down panel starts at y 395, and dropDown and drawBack each move it 230 from
		// there.
		this.dropDownBar = Sprite.make(R.drawable.main_pnl_dropdown);

		this.changeNameBtn = Button.make(
				R.drawable.main_btn_changename, R.drawable.main_btn_changename_press, this,
				"changeName");
		Label lbl = (Label) Label.make(Director.getInstance().getContext().getResources().getString(R.string.change_name_txt), 16.0F, 0,
				"font/858-CAI978.ttf").autoRelease();
		lbl.setPosition(79.0F, 23.0F);
		this.changeNameBtn.addChild(lbl);

		this.changeNameBtn.setPosition(86.0F, 106.0F);

		this.changeAvatarBtn = Button.make(
				R.drawable.main_btn_changename, R.drawable.main_btn_changename_press, this,
				"changeAvatar");
		lbl = (Label) Label.make(Director.getInstance().getContext().getResources().getString(R.string.change_avatar_txt),
				16.0F, 0, "font/858-CAI978.ttf").autoRelease();
		lbl.setPosition(79.0F, 23.0F);
		this.changeAvatarBtn.addChild(lbl);

		this.changeAvatarBtn.setPosition(86.0F, 50.0F);

		this.drawBackBtn = Button.make(
				R.drawable.common_btn_unfold, 0, this,
				"drawBack");

		this.drawBackBtn.setPosition(74.0F, 10.0F);

		this.dropDownBar.addChild(this.changeNameBtn);
		this.dropDownBar.addChild(this.changeAvatarBtn);
		this.dropDownBar.addChild(this.drawBackBtn);

		this.dropDownBar.setPosition(85.0F, 395.0F);

		addChild(coinBar);
		addChild(this.gemBar);
		addChild(this.settingBtn);
		// handingBar gets a higher z than dropDownBar, so the sliding panel is drawn beneath it.
		addChild(this.dropDownBar, 4);
		addChild(this.handingBar, 5);

		// Right buttons are added in the order 23, 24, 18, 19; each one that is present takes the
		// next slot, 60 units lower.
		if (AppBase.imageCache.tapjoyMain)
			addRightBtn(23);
		if (AppBase.imageCache.turntable)
			addRightBtn(24);
		if (AppBase.scoreA != null)
			addRightBtn(18);
		if (AppBase.scoreB != null)
			addRightBtn(19);
	}

	@Override
	protected WYRect operaFrameAt(int indexY, int indexX) {
		// Passes a 45 by 45 cell size to LayoutUtil.frame along with the row and column.
		return LayoutUtil.frame(indexY, indexX, 45, 45);
	}

	@Override
	protected WYRect playerAttrFrameAt(int indexY, int indexX) {
		return LayoutUtil.frame(indexY, indexX, 17, 17);
	}

	@Override
	public void removeLeftBtn() {
		if ((this.mId2Tag == null) || (0 == this.mId2Tag.size()))
			return;
		// Each left button is removed by its stored tag, and then the map is cleared so the next
		// addLeftBtn starts from empty.
		for (Map.Entry entry : this.mId2Tag.entrySet()) {
			removeChild(((Integer) entry.getValue()).intValue(), true);
		}

		this.mId2Tag.clear();
	}

	@Override
	public void removeRightBtn(final Integer rightId) {
		// These checks run on the caller's thread, while the changes below are posted to the GL
		// thread.
		if ((this.rightBtnList == null) || (0 == this.rightBtnList.size()))
			return;
		if (!this.rightBtnList.contains(rightId))
			return;
		Director.getInstance().runOnGLThread(new Runnable() {
			public void run() {
				// Every right button is removed and then recreated, not just the ones below the
				// removed id.
				for (Integer id : MainSmallSkeletonLayer.this.rightBtnList) {
					MainSmallSkeletonLayer.this.removeChild(id.intValue(), true);
				}
				// rightId is an Integer, so this calls List.remove(Object) and removes that value,
				// not the element at that index.
				rightBtnList.remove(rightId);
				if (rightBtnList.size() > 0) {
					for (int i = 0; i < rightBtnList.size(); i++) {
						int tag = rightBtnList.get(i).intValue();
						Button btn = (Button) getOperaBtn(rightBtnList.get(i))
								.autoRelease();
						// This relayout uses width minus 50 and a height divisor of 480, not the
						// 35 and 320 used elsewhere; at height 480, index 0 sits at 250 and index
						// 1 at 190.
						btn.setPosition(
								ws.width - 50.0F,
								(250.0F - i * 60) * ws.height / 480.0F);
						addChild(btn, 3, tag);

						// Recreated buttons get no fade-in; only id 23 restarts its repeating
						// action.
						if (tag == 23) {
							RepeatForever forever = (RepeatForever) getFreeGemBtnAction()
									.autoRelease();
							btn.runAction(forever);
						}
					}
				}
			}
		});
	}
}
