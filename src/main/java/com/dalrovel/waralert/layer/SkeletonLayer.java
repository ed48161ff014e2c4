/*
 * Abstract base for game screens that builds a shared bottom bar of four dialog buttons and
 * manages two columns of icon buttons. Mission buttons sit on the left, and mId2Tag records their
 * node tags by mission id. Opera buttons sit on the right, each tagged with its own id and listed
 * in rightBtnList. Bottom-bar handlers open dialog activities guarded by each activity's static
 * flag. Ids 18 and 19 carry countdown labels that fleeTimer and begTimer tick down from shared
 * AppBase counters until their button is removed, and badge helpers mark new missions, progress or
 * news.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.LayoutUtil;
import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.activity.dialog.PackageDialogActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.activity.dialog.StoreActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SkeletonLayer extends BaseLayer {
	protected static final String TAG = "SkeletonLayer";

	/**
	 * Tag of the pulsing badge on newsBtn; showNewNews checks it so at most one badge exists, and
	 * showNews removes it.
	 */
	private static final int NEWS_NEW_TAG = 2333;

	/**
	 * Tag given to the turnplate Animation built in getTurnplateBtnAction.
	 */
	protected static final int TURNPLATE_ACTION_TAG = 5555;

	/**
	 * Mission id to node tag of its left-column button; removeLeftBtn removes nodes by these
	 * values, and newProgress(List) and getMissionBtnTag read it.
	 */
	protected HashMap<Integer, Integer> mId2Tag = new HashMap();

	protected Label begTime;

	protected Label fleeTime;
	
	protected Button rewardBtn;
	
	protected Button storeBtn;

	protected Label gameTimeTxt;

	protected Button newsBtn;

	protected Button socialBtn;

	/**
	 * Atlas of opera and mission icons, cut into cells through operaFrameAt.
	 */
	protected Texture2D operaIconAltas = Texture2D.makePNG(R.drawable.icon_opera);

	protected Texture2D btnTex = Texture2D.makePNG(R.drawable.btn);

	/**
	 * Timer targets are named by signature strings, so renaming updateFleeTime or changing its
	 * parameters breaks the callback; getOperaBtn schedules it when it builds button 18.
	 */
	protected Timer fleeTimer = new Timer(this, "updateFleeTime(float)");

	/**
	 * Same string binding for updateBegTime; scheduled when getOperaBtn builds button 19.
	 */
	protected Timer begTimer = new Timer(this, "updateBegTime(float)");

	/**
	 * Keys passed to getRequestCode when opening the news, package and social dialogs.
	 */
	public static final int SHOW_NEWS = 90;

	public static final int SHOW_PACKAGE = 2;

	public static final int SHOW_SOCIAL = 7;

	/**
	 * Ids of right-column buttons, which double as their node tags; null until initRightBtn or
	 * addRightBtn first runs.
	 */
	protected List<Integer> rightBtnList;

	/**
	 * Window size read when the layer is built; removeRightBtn and buildBottomBar use it, while
	 * the other layout methods read the size again.
	 */
	protected WYSize ws = Director.getInstance().getWindowSize();

	protected static final int MISSION_ICON_Z_ORDER = 3;

	/**
	 * Left mission buttons get tags from this base upward, one per slot, e.g. slot 2 gets 4446.
	 */
	protected static final int MISSION_ICON_START = 4444;

	/**
	 * Tag on the pulsing new-mission badge that flickerMissionBtn attaches.
	 */
	protected static final int NEW_MISSION_ICON_TAG = 111;

	/*
	 * scales a design x coordinate (800 wide) to the window width
	 */
	protected float ptw(float designX) {
		// Example: on a 1280-wide window, ptw(400) gives 1280 * (400 / 800) = 640.
		return ((Director.getInstance().getWindowSize().width) * (designX / 800));
	}

	/*
	 * build the bottom bar
	 */
	public Node buildBottomBar() {
		// The tiled background repeats horizontally across the window width at a scaled height of
		// 50; the buttons and divider become its children, so their positions are relative to the
		// bar and callers add only the returned node.
		Node controlNode = (Node) TiledSprite.make(Texture2D.makePNG(R.drawable.bottom_bg)).autoRelease();
		((TiledSprite) controlNode).setTileDirection(true, false);
		((TiledSprite) controlNode).setSpacing(0, 0);

		((TiledSprite) controlNode).setContentSize(ws.width, LayoutUtil.scale(50));
		// Selectors are method-name strings, so showScoial must keep exactly that spelling to
		// reach its handler.
		newsBtn = (Button) Button.make(R.drawable.btn_bmessage, 0, this, "showNews")
				.autoRelease();
		newsBtn.setPosition(ptw(78), LayoutUtil.scale(42));

		storeBtn = (Button) Button.make(R.drawable.btn_bstore, 0,this, "showStore")
				.autoRelease();
		storeBtn.setPosition(ptw(180), LayoutUtil.scale(42));

		rewardBtn = (Button) Button.make(R.drawable.btn_brward, 0, this, "showPackage")
				.autoRelease();
		rewardBtn.setPosition(ptw(288), LayoutUtil.scale(42));

		socialBtn = (Button) Button.make(R.drawable.btn_bsocial, 0, this, "showScoial")
				.autoRelease();
		socialBtn.setPosition(ptw(396), LayoutUtil.scale(42));

		Sprite temp = (Sprite) Sprite.make(R.drawable.divide_mainui).autoRelease();
        temp.setPosition(ptw(524), LayoutUtil.scale(22));
		
		((TiledSprite) controlNode).addChild(newsBtn);
		((TiledSprite) controlNode).addChild(storeBtn);
		((TiledSprite) controlNode).addChild(rewardBtn);
		((TiledSprite) controlNode).addChild(socialBtn);
		((TiledSprite) controlNode).addChild(temp);
		return controlNode;
	}

	/**
	 * Opens the message dialog at most once per open flag; isOpen is set true after launch and
	 * blocks repeat taps until it is reset elsewhere.
	 */
	public void showNews() {
		Logger.debug(TAG, "showNews curr thread : "
		        + Thread.currentThread().getName());
		// Clears the news badge added by showNewNews before the dialog opens.
		newsBtn.removeChild(NEWS_NEW_TAG, true);

		if (!MessageDialogActivity.isOpen) {
			int param = 1;
			// countC picks the dialog's starting param and which cached AppBase lists are dropped;
			// any positive value without a case keeps param 1.
			if (AppBase.countC > 0) {
				switch (AppBase.countC) {
					case 1:
					case 2:
					case 9:
						// Cases 1, 2 and 9 null three more lists and then fall into case 3, so
						// they also send param 2, clear stageListB and request friend notices.
						AppBase.stageListC = null;
						AppBase.stageListA = null;
						AppBase.cityListB = null;
						// falls through
					case 3:
						param = 2;
						AppBase.stageListB = null;
						// Both response callbacks are empty, so the reply changes nothing in this
						// layer.
						GameApi.getInstance().listFriendNotices(new JsonResponseHandler() {

							@Override
							public void procSucc() {
							}

							@Override
							public void procFail() {
							}
						});
						break;
					case 4:
					case 5:
						// Cases 4 to 6 send param 4; case 6 also drops cityListA.
						param = 4;
						AppBase.stageListC = null;
						AppBase.stageListA = null;
						break;
					case 6:
						param = 4;
						AppBase.stageListC = null;
						AppBase.stageListA = null;
						AppBase.cityListA = null;
						break;
					case 7:
						// Case 7 sends param 3 and drops the cached message list.
						param = 3;
						AppBase.messageList = null;
						break;
					default:
						break;
				}
			}
			// countC is reset whether or not a case matched, so the next open sends param 1 unless
			// countC is set again.
			AppBase.countC = 0;
			// param goes as its decimal string, e.g. countC 6 sends "4".
			goActivityWithResult(MessageDialogActivity.class, getRequestCode(SHOW_NEWS), 
					String.valueOf(param));
			MessageDialogActivity.isOpen = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}

	/**
	 * Same guard as showNews: opens the package dialog only while its static flag is false, then
	 * sets it.
	 */
	public void showPackage() {
		if (!PackageDialogActivity.isOpen) {
			goActivityWithResult(PackageDialogActivity.class, getRequestCode(SHOW_PACKAGE), null);
			PackageDialogActivity.isOpen = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}

	/**
	 * Guards on SocialDialogActivity.isActive rather than an isOpen flag.
	 */
	public void showScoial() {
		if (!SocialDialogActivity.isActive) {
			goActivityWithResult(SocialDialogActivity.class, getRequestCode(SHOW_SOCIAL), null);
			SocialDialogActivity.isActive = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}

	/**
	 * The store opens through goActivity with the string arguments "1" and "78" and no request
	 * code, unlike the other three dialogs.
	 */
	public void showStore() {
		if (!StoreActivity.isOpen) {
			goActivity(StoreActivity.class, new String[] {String.valueOf(1), 
					String.valueOf(78)});
			StoreActivity.isOpen = true;
			ToastUtil.show(Director.getInstance().getContext(), R.raw.snd_7f05000f);
		}
	}

	/**
	 * Empty hooks that subclasses can override.
	 */
	public void refreshGem() {
	}

	public void refreshCoin() {
	}

	public void refreshFood() {
	}

	public void refreshSeaman() {
	}

	public void clickNpc(int type) {
	}

	public void flickerAvatar() {
	}
	
	/**
	 * Shows a new-mission label beside a button; it shakes 5 px right and back five times, 0.4 s
	 * per round trip, so about 2 s, then removes itself in onStop.
	 */
	public void newProgress(Button content) {
		if (content != null) {

			Sprite newBtn = (Sprite) Sprite.make(R.drawable.sm_info_bg).autoRelease();

			Label level = (Label) Label.make(Director.getInstance().getContext().
					getResources().getString(R.string.txt_new_mission), 10, 0, "font/858-CAI978.ttf").autoRelease();
			level.setPosition(LayoutUtil.scale(90), LayoutUtil.scale(19));
			newBtn.addChild(level);

			MoveBy forward = (MoveBy) MoveBy.make(.2f, 5, 0).autoRelease();
			// Pairing forward with its reverse returns the badge to its start each round, so it
			// ends where it began.
			Repeat repeat = (Repeat) Repeat.make(
					(Sequence) Sequence.make(forward,
							(MoveBy) forward.reverse().autoRelease()).autoRelease(), 5).autoRelease();
			repeat.setCallback(new Action.Callback() {
				@Override
				public void onStart(int action) {
				}

				@Override
				public void onStop(int action) {
					newBtn.removeSelf();
				}

				@Override
				public void onUpdate(int action, float t) {
				}
			});
			// Centers the badge to the right of the button, offset by half of both widths plus 10,
			// e.g. widths 70 and 100 give x + 95; the badge joins this layer, so content should be
			// a direct child for the coordinates to agree.
			newBtn.setPosition((content.getPositionX()
					+ (content.getWidth() + newBtn.getWidth()) / 2 + 10),
					content.getPositionY());
			addChild(newBtn);
			newBtn.runAction(repeat);
		}
	}
	
	/**
	 * Mission-id version of the badge: ids with a left button are mapped to their tags, the
	 * buttons are found among this layer's children, and unknown ids are skipped.
	 */
	public void newProgress(List missions) {
		if (missions != null && missions.size() != 0) {
			ArrayList allDone = null;
			for (Iterator iter = missions.iterator(); iter.hasNext();) {
				Integer point = (Integer) iter.next();
				if (mId2Tag.containsKey(point)) {
					if (allDone == null) {
						allDone = new ArrayList();
					}
					// Tags are gathered first and the buttons decorated in a second pass; a
					// repeated id yields a repeated badge.
					allDone.add((Integer) mId2Tag.get(point));
				}
			}
			if (allDone != null) {
				for (Iterator iter = allDone.iterator(); iter.hasNext();) {
					Integer tag = (Integer) iter.next();
					Node content = getChild(tag);
					if (content != null) {
						Sprite newBtn = (Sprite) Sprite.make(R.drawable.sm_info_bg).autoRelease();
						
						Label level = (Label) Label.make(Director.getInstance().getContext().
								getResources().getString(R.string.txt_new_mission), 10, 0, "font/858-CAI978.ttf").autoRelease();
						level.setPosition(LayoutUtil.scale(90), LayoutUtil.scale(19));
						newBtn.addChild(level);

						MoveBy forward = (MoveBy) MoveBy.make(.2f, 5, 0).autoRelease();
						Repeat repeat = (Repeat) Repeat.make(
								(Sequence) Sequence.make(forward,
										(MoveBy) forward.reverse().autoRelease()).autoRelease(), 5).autoRelease();
						repeat.setCallback(new Action.Callback() {
							@Override
							public void onStart(int action) {
							}

							@Override
							public void onStop(int action) {
								newBtn.removeSelf();
							}

							@Override
							public void onUpdate(int action, float t) {
							}
						});
						// Here the 10 px gap is scaled through LayoutUtil, unlike the Button
						// overload.
						newBtn.setPosition((content.getPositionX()
								+ (content.getWidth() + newBtn.getWidth()) / 2 + LayoutUtil.scale(10)),
								content.getPositionY());
						addChild(newBtn);
						newBtn.runAction(repeat);
					}
				}
			}
		}
	}

	/*
	 * frame of the avatar flicker animation
	 */
	protected WYRect avatarFlickerFrameAt(int row, int column) {
		// Selects a 50 by 50 cell at the given row and column.
		return LayoutUtil.frame(row, column, 50, 50);
	}

	/**
	 * Lays out mission buttons down the left edge without badges; unlike addLeftBtn it keeps
	 * existing buttons and tags, and a mission whose category yields no button still uses up its
	 * slot and tag, leaving a gap.
	 */
	public void initLeftBtn(List<Integer> missions) {
		if (missions != null && missions.size() != 0) {
			WYSize ws = Director.getInstance().getWindowSize();
			mId2Tag = mId2Tag == null ? new HashMap() : mId2Tag;
			for (int i = 0, tag = MISSION_ICON_START; i < missions
					.size(); i++) {
				tag = MISSION_ICON_START + i;
				Button btn = getMissionOperaBtn(MissionCacheManager
						.getMissionCategory((Integer)missions.get(i)), (Integer)missions.get(i));
				if (btn != null) {
					btn.autoRelease();
					// Design y for a 480-high screen scaled to the window: index 0 gives (334 -
					// 70) / 480 * h, so 264 on a 480-high window, then 194 and 124.
					btn.setPosition(50, (334 - (i + 1) * 70)
							/ 480.0f * ws.height);
					addChild(btn, MISSION_ICON_Z_ORDER, tag);
					mId2Tag.put((Integer)missions.get(i), tag);
				}
			}
		}
	}

	/**
	 * Returns 0 when the id has no left button; tags assigned in this class start at 4444, so 0
	 * reads as none.
	 */
	protected int getMissionBtnTag(int id) {
		return mId2Tag != null && mId2Tag.containsKey(id) ? 
				((Integer)mId2Tag.get(id)).intValue() : 0;
	}

	protected RepeatForever getTurnplateBtnAction() {
		// Frames from rows 1 and 0 of column 0 of btnTex go into the animation with 0.4f, and
		// RepeatForever loops the Animate.
		Animation animation = new Animation(TURNPLATE_ACTION_TAG, (byte) 0);
		animation.a(0.4f, turnplatBtnFrameAt(1, 0), turnplatBtnFrameAt(0, 0));
		return RepeatForever.make((Animate) Animate.make(animation).autoRelease());
	}
	
	protected RepeatForever getFreeGemBtnAction() {
		// Scales between 1.0 and 0.8 over 0.4 s and back, looping forever as a pulse.
		ScaleTo scaleUp = (ScaleTo) ScaleTo.make(.4f, 1.0f, 0.8f).autoRelease();
		RepeatForever scalePulse = RepeatForever.make(
				(Sequence) Sequence.make(scaleUp, (ScaleTo) scaleUp.reverse().autoRelease()).autoRelease());
		
		return scalePulse;
	}
	
	/**
	 * Rebuilds the right column without iconId: all listed buttons are removed, the id is dropped,
	 * and the rest are recreated at slots 0, 1, ... so they close the gap. The work is posted to
	 * the GL thread and runs after this call returns; ids not in the list are ignored.
	 */
	public void removeRightBtn(Integer iconId) {
		if (rightBtnList != null && rightBtnList.size() != 0 && rightBtnList.contains((Integer) iconId)) {
			// the tag of a right button is its id
			Director.getInstance().runOnGLThread(new Runnable() {
				
				@Override
				public void run() {
					for (Iterator iter = rightBtnList.iterator(); iter.hasNext();) {
						Integer id = (Integer) iter.next();
						removeChild(id, true);
					}
			
						// remove(Object) with the boxed Integer drops that id, not the element at
						// that index.
						rightBtnList.remove(iconId);
						if (rightBtnList.size() > 0) {
							for (int i=0, size=rightBtnList.size(); i< size; i++) {
								int temp_tag = (Integer) rightBtnList.get(i);
								// For ids 18 and 19, getOperaBtn creates a new countdown label in
								// fleeTime or begTime and schedules that timer again.
								Button btn = (Button) getOperaBtn(
										(Integer)rightBtnList.get(i)).autoRelease();
								// Slot i sits at design y 368 - 80i on a 480-high screen, e.g. the
								// second button at 288.
								btn.setPosition(ws.width - 50f, (368 - i * 80) * ws.height / 480.0f);
								addChild(btn, MISSION_ICON_Z_ORDER, temp_tag);
								// Id 23 is the one that gets the looping pulse.
								if (temp_tag == 23) {
									btn.runAction((RepeatForever) getFreeGemBtnAction().autoRelease());
								}
							}
						}
				}
			});
		}
	}

	/**
	 * Maps a mission category 12 to 15 to atlas cell row (category - 12), column 2, and the click
	 * passes the category and mission id to clickMissionOperaBtn; any other category returns null,
	 * which callers skip.
	 */
	public Button getMissionOperaBtn(int tag, int id) {
		Button btn = null;
		switch (tag) {
		case 12:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(0, 2)), null, null, null,
					new TargetSelector(this, "clickMissionOperaBtn(int,int)",
							new Object[] { 12, id }));
			break;
		case 13:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(1, 2)), null, null, null,
					new TargetSelector(this, "clickMissionOperaBtn(int,int)",
							new Object[] { 13, id }));
			break;
		case 14:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(2, 2)), null, null, null,
					new TargetSelector(this, "clickMissionOperaBtn(int,int)",
							new Object[] { 14, id }));
			break;
		case 15:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(3, 2)), null, null, null,
					new TargetSelector(this, "clickMissionOperaBtn(int,int)",
							new Object[] { 15, id }));
			break;
		}
		return btn;
	}
	
	/**
	 * Builds the right-column button for id 18, 19, 20, 23 or 24, whose click passes the id to
	 * clickOperaBtn; other ids return null. Ids 18 and 19 read AppBase.scoreA or scoreB.countDown,
	 * so that object must be non-null before the call.
	 */
	public Button getOperaBtn(int tag) {
		Button btn = null;
		switch (tag) {
		case 20:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(0, 3)), null, null, null,
					new TargetSelector(this, "clickOperaBtn(int)",
							new Object[] { 20 }));
			break;
		case 18:
			Sprite sprite = Sprite.make(operaIconAltas, operaFrameAt(1, 3));

			fleeTime = Label.make(
					TimeFormatter.formatDuration(AppBase.scoreA.countDown), 9F, 0, "font/858-CAI978.ttf");
			fleeTime.setPosition(LayoutUtil.scale(35), LayoutUtil.scale(9));

			btn = Button.make(sprite, null, null, null,
					new TargetSelector(this, "clickOperaBtn(int)",
                        new Object[] { 18 }));

			btn.addChild(fleeTime);
			// The timer is rebuilt when null, since updateFleeTime nulls it after unscheduling.
			if (fleeTimer == null)
				fleeTimer = new Timer(this, "updateFleeTime(float)");
			Scheduler.getInstance().schedule(fleeTimer);

			break;
		case 19:
			Sprite sprite1 = Sprite.make(operaIconAltas, operaFrameAt(2, 3));

			begTime = Label.make(TimeFormatter.formatDuration(AppBase.scoreB.countDown),
					9F, 0, "font/858-CAI978.ttf");
			begTime.setPosition(LayoutUtil.scale(35), LayoutUtil.scale(9));

			btn = Button
					.make(
							sprite1,
							null,
							null,
							null,
							new TargetSelector(
									this,
									"clickOperaBtn(int)",
									new Object[] { 19 }));

			btn.addChild(begTime);

			// Same rebuild rule for begTimer, which updateBegTime may null.
			if (begTimer == null)
				begTimer = new Timer(this, "updateBegTime(float)");
			Scheduler.getInstance().schedule(begTimer);

			break;
		case 23:
			btn = Button.make(Sprite.make(operaIconAltas,
					operaFrameAt(4, 3)), null, null, null,
					new TargetSelector(this, "clickOperaBtn(int)",
							new Object[] { 23 }));
			break;
		case 24:
			// Id 24 draws from btnTex and runs its own looping frame animation, so addRightBtn
			// adds no action for it.
			Sprite turnplatSprite = (Sprite) Sprite.make(btnTex, turnplatBtnFrameAt(0, 0)).autoRelease();
			turnplatSprite.runAction((RepeatForever) getTurnplateBtnAction().autoRelease());
			btn = Button.make(turnplatSprite, null, null, null,
					new TargetSelector(this, "clickOperaBtn(int)",
							new Object[] { 24 }));
			break;
		}
		return btn;
	}

	protected WYRect operaFrameAt(int row, int column) {
		return LayoutUtil.frame(row, column, 70, 70);
	}

	protected WYRect turnplatBtnFrameAt(int row, int column) {
		// Cell size is 64 scaled through LayoutUtil and truncated to int.
		return LayoutUtil.frame(row, column, (int) LayoutUtil.scale(64),
				(int) LayoutUtil.scale(64));
	}

	/**
	 * Replaces the whole left column: removeLeftBtn clears old buttons and tags first, and
	 * staticTag counts only buttons actually created, so missions without a button leave no gap.
	 */
	public void addLeftBtn(List<Integer> missions) {
		if (missions != null && missions.size() != 0) {
			final WYSize ws = Director.getInstance().getWindowSize();
			removeLeftBtn();
			for (int i = 0, tag = MISSION_ICON_START, staticTag = 0; i < missions
					.size(); i++) {
				Button btn = getMissionOperaBtn(MissionCacheManager
						.getMissionCategory((Integer)missions.get(i)), (Integer)missions.get(i));
				if (btn != null) {
					btn.autoRelease();
					// Slot n sits at design y 334 - 70n, so 334, 264, 194 on a 480-high window,
					// one slot higher than initLeftBtn.
					btn.setPosition(50, (334 - (staticTag) * 70) / 480.0f * ws.height);
					tag = MISSION_ICON_START + staticTag;
					staticTag++;
					addChild(btn, MISSION_ICON_Z_ORDER, tag);
					mId2Tag.put((Integer)missions.get(i), tag);

					// new comer
					if (MissionCacheManager.isInExtraList((Integer)missions.get(i)))
						flickerMissionBtn(btn);
					else {
						// Extra-list missions get the pulsing badge; the rest get the shaking
						// label only when consumeMissionFlag returns true.
						if (MissionCacheManager.consumeMissionFlag((Integer)missions.get(i)))
							newProgress(btn);
					}
				}
			}
		}
	}
	
	/**
	 * Builds the right column from the last index down; index i goes to design y 368 - 80i, so
	 * screen order follows the list, while rightBtnList receives the ids in reverse.
	 */
	public void initRightBtn(List<Integer> operas) {
		if (operas != null && operas.size() != 0) {
			WYSize ws = Director.getInstance().getWindowSize();
			rightBtnList = rightBtnList == null ? new LinkedList() : rightBtnList;
			for (int i = operas.size(); --i >= 0;) {
				Button btn = (Button) getOperaBtn(
						(Integer) operas.get(i));
				if (btn != null) {
					btn.setPosition(ws.width - 50, 
							(368 - i * 80) * ws.height / 480.0f);
					addChild(btn, 10, (Integer) operas.get(i));
					if (((Integer)operas.get(i)).intValue() == 23) {
						btn.runAction((RepeatForever) getFreeGemBtnAction().autoRelease());
					}
					// e.g. operas [20, 23] leaves rightBtnList as [23, 20].
					rightBtnList.add(((Integer)operas.get(i)).intValue());
				}
			}
		}
	}

	/**
	 * Adds one right-column button unless its id is already listed; the first one goes to the top
	 * slot, later ones 80 design units below the lowest listed button.
	 */
	public void addRightBtn(int obj) {
		final WYSize ws = Director.getInstance().getWindowSize();
		if (rightBtnList == null) {
			rightBtnList = new LinkedList();
			Button btn = getOperaBtn((Integer) obj);
			if (btn != null) {
				btn.autoRelease();
				btn.setPosition(ws.width - 50f, ws.height * 368 / 480.0f);
				addChild(btn, MISSION_ICON_Z_ORDER, (Integer) obj);
				rightBtnList.add((Integer) obj);
				if (((Integer) obj) == 23)
					btn.runAction((RepeatForever) getFreeGemBtnAction()
							.autoRelease());
				else if (((Integer) obj) == 24) {
					// the turnplate button animates itself
				} else {
					// fadein action
					FadeIn fadeIn = (FadeIn) FadeIn.make(.3f).autoRelease();
					// Ids other than 23 and 24 fade in over 0.3 s.
					btn.runAction(fadeIn);
				}
			}
		} else if (!rightBtnList.contains((Integer) obj)) {
			// 10000 is a sentinel above any on-screen y; if no listed id has a child, minY becomes
			// one slot above the top so the button lands at design 368.
			float minY = 10000;
			for (Iterator iter = rightBtnList.iterator(); iter.hasNext();) {
				int id = (Integer) iter.next();
				Node child = getChild(id);
				if (child != null && child.getPositionY() < minY)
					minY = child.getPositionY();
			}
			if (minY == 10000)
				minY = ws.height * (368 + 80) / 480.0f;
			Button btn = getOperaBtn((Integer) obj);
			if (btn != null) {
				btn.autoRelease();
				// e.g. lowest button at 288 on a 480-high window places this one at 208.
				btn.setPosition(ws.width - 50f, minY - 80 * ws.height / 480.0f);
				addChild(btn, MISSION_ICON_Z_ORDER, (Integer) obj);
				rightBtnList.add((Integer) obj);

				if (((Integer) obj) == 23)
					btn.runAction((RepeatForever) getFreeGemBtnAction()
							.autoRelease());
				else if (((Integer) obj) == 24) {
					// the turnplate button animates itself
				} else {
					// fadein action
					FadeIn fadeIn = (FadeIn) FadeIn.make(.3f).autoRelease();
					btn.runAction(fadeIn);
				}
			}
		}
	}

	/**
	 * Removes every node whose tag is stored in mId2Tag, then empties the map.
	 */
	public void removeLeftBtn() {
		if (mId2Tag != null && mId2Tag.size() != 0) {
			for (Iterator iter = mId2Tag.entrySet().iterator(); iter.hasNext();) {
				Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) iter
						.next();
				int tag = entry.getValue();
				removeChild(tag, true);
			}
			mId2Tag.clear();
		}
	}
	
	/**
	 * Attaches a badge tagged 111 to btn that scales between 1 and 1.2 in 0.2 s and back, forever;
	 * it lasts as long as btn.
	 */
	public void flickerMissionBtn(Button btn) {
		if (btn != null) {
			// tag -- 111.
			Sprite newBtn = (Sprite) Sprite.make(R.drawable.btn_new_mission).autoRelease();
			newBtn.setTag(NEW_MISSION_ICON_TAG);
			
			ScaleTo forward = (ScaleTo) ScaleTo.make(.2f, 1f, 1.2f).autoRelease();
			RepeatForever repeat = (RepeatForever) RepeatForever.make((Sequence) 
					Sequence.make(forward, (ScaleTo) forward.reverse().autoRelease()).autoRelease()).autoRelease();
			
			newBtn.setPosition(btn.getPositionX(), btn.getHeight() - newBtn.getHeight());
			btn.addChild(newBtn);

			newBtn.runAction(repeat);
		}
	}
	
	/**
	 * Entries here are node tags of this layer's children, not mission ids as in
	 * newProgress(List); tags with no child are skipped.
	 */
	public void flickerMissionBtn(List missions) {
		if (missions != null && missions.size() != 0) {
			for (Iterator iter = missions.iterator(); iter.hasNext();) {
				int i = (Integer)iter.next();
				Node child = getChild(i);
				if (child != null) {
					Sprite newBtn = (Sprite) Sprite.make(R.drawable.btn_new_mission).autoRelease();
					newBtn.setTag(NEW_MISSION_ICON_TAG);
					ScaleTo forward = (ScaleTo) ScaleTo.make(.2f, 1f, 1.2f).autoRelease();
					RepeatForever repeat = (RepeatForever) RepeatForever.make((Sequence) 
							Sequence.make(forward, (ScaleTo) forward.reverse().autoRelease()).autoRelease()).autoRelease();
					newBtn.setPosition(child.getPositionX(), child.getHeight() - newBtn.getHeight());
					child.addChild(newBtn);

					newBtn.runAction(repeat);
				}
			}
		}
	}

	/**
	 * Posted to the GL thread; the tag check keeps at most one badge on newsBtn, and showNews
	 * removes it.
	 */
	public void showNewNews() {
		if (newsBtn != null) {
			Director.getInstance().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					if (newsBtn.getChild(NEWS_NEW_TAG) == null) {
						Sprite newBtn = (Sprite) Sprite.make(R.drawable.btn_new_mission).autoRelease();
						newBtn.setTag(NEWS_NEW_TAG);
						
						ScaleTo forward = (ScaleTo) ScaleTo.make(.2f, 1f, 1.2f).autoRelease();
						RepeatForever repeat = (RepeatForever) RepeatForever.make((Sequence) 
								Sequence.make(forward, 
								(ScaleTo) forward.reverse().autoRelease()).autoRelease()).autoRelease();
						newBtn.setPosition(newsBtn.getPositionX(), 
								newsBtn.getHeight() - newBtn.getHeight());
						newsBtn.addChild(newBtn);

						newBtn.runAction(repeat);
					}
				}
			});
		}
	}

	/**
	 * Each fleeTimer tick lowers AppBase.scoreA.countDown by one and refreshes the label. At zero
	 * it removes button 18 and nulls fleeTime and scoreA, after which ticks do nothing; the timer
	 * is unscheduled and dropped only when scoreA is already null while fleeTime is set.
	 */
	public void updateFleeTime(float dt) {
		if (fleeTime != null) {
			if (AppBase.scoreA != null) {
				if (AppBase.scoreA.countDown > 0) {
					AppBase.scoreA.countDown--;
					fleeTime.setText(TimeFormatter.formatDuration(AppBase.scoreA.countDown));
				} else {
					removeRightBtn(18);
					fleeTime = null;
					AppBase.scoreA = null;
				}
			} else {
				if (fleeTimer != null) {
					Scheduler.getInstance().unschedule(fleeTimer);
					fleeTimer = null;
				}
				removeRightBtn(18);
				fleeTime = null;
			}
		}
	}

	/**
	 * Same logic as updateFleeTime for button 19, begTime, begTimer and AppBase.scoreB.
	 */
	public void updateBegTime(float dt) {
		if (begTime != null) {
			if (AppBase.scoreB != null) {
				if (AppBase.scoreB.countDown > 0) {
					AppBase.scoreB.countDown--;
					begTime.setText(TimeFormatter.formatDuration(AppBase.scoreB.countDown));
				} else {
					removeRightBtn(19);
					begTime = null;
					AppBase.scoreB = null;
				}
			} else {
				if (begTimer != null) {
					Scheduler.getInstance().unschedule(begTimer);
					begTimer = null;
				}
				removeRightBtn(19);
				begTime = null;
			}
		}
	}

	/**
	 * Requests new mission ids; both callbacks are empty, so the reply is not used in this class.
	 */
	public void getNewMissionIdListFromServer() {
		GameApi.getInstance().getNewMissionIds(new JsonResponseHandler() {

			@Override
			public void procSucc() {
			}

			@Override
			public void procFail() {
			}
		});

	}
}
