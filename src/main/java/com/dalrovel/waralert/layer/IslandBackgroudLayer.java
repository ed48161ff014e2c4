/*
 * Builds and drives a zoomable island map on which monsters and enemy player boats sit at
 * predefined points, each with a name plate, and lets the user attack them. The constructor lays
 * out the background, then monsters, then players. Monsters take their points first, and players
 * fill the points left over. Tapping a target shows a pulsing focus marker and, after three
 * pulses, an attack button. Either one sends an attack request through GameApi, and the attacked
 * flag blocks a second request until the handler answers. A successful battle opens a PvpScene,
 * and refreshItems and removeItem rebuild or remove sprites on the GL thread.
 */
package com.dalrovel.waralert.layer;

import android.view.MotionEvent;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.AtkPlayer;
import com.dalrovel.waralert.model.Chapter;
import com.dalrovel.waralert.model.Monster;
import com.dalrovel.waralert.model.AttackResult;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.scene.PvpScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class IslandBackgroudLayer extends ScaleableLayer {

	/**
	 * Tags on background children: monster buttons and plates are keyed by monster id, but player
	 * boats and plates are keyed by their index in the player list, so monster 7 gets tag 100007
	 * while the third player gets 1002.
	 */
	private static final int MONSTER_NAME_TAG_START = 200000;
	private static final int MONSTER_BTN_TAG_START = 100000;
	private static final int PLAYER_NAME_TAG_START = 10000;
	private static final int PLAYER_BTN_TAG_START = 1000;

	static final int ATK_BTN_TAG = 33333;
	static final int ATK_FOCUS_TAG = 22222;
	static final int ATTACK_TYPE_PLAYER = 1;
	static final int ATTACK_TYPE_MONSTER = 2;

	static final int BOAT_Z_ORDER = 10;

	public static final int LAYER_CODE = 5;

	public static final int RECRUIT_SEAMAN = 1;

	/**
	 * Maps player id to boat position; playerClick reads it, and id 0 is the training opponent.
	 */
	int aktPlayerIndex;

	HashMap playerLocMap;
	Chapter islandData;

	Button atkBtn;

	/**
	 * Point indices still free after monsters claim theirs; players are placed from copies of this
	 * list.
	 */
	ArrayList pIdxList;

	Button berdyBtn;
	/**
	 * Monster id to Monster, used by removeItem to check the type before removing.
	 */
	Map monsterItemMap = new HashMap();
	/**
	 * Shared background texture for every name plate on this layer.
	 */
	Texture2D nameTex;
	Random random = new Random(System.currentTimeMillis());
	/**
	 * True while an attack request is in flight; each exit path of both attack methods resets it
	 * so the user can attack again.
	 */
	boolean attacked = false;

	public IslandBackgroudLayer(Chapter islandData) {
		playerLocMap = new HashMap();
		pIdxList = (ArrayList) pointIdxList.clone();

		this.islandData = islandData;
		nameTex = Texture2D.makePNG(R.drawable.ic_name_bg);

		addBackground();
		WYSize s = Director.getInstance().getWindowSize();

		setContentSize(background.getWidth(), background.getHeight());
		// Uses the larger of the two ratios so the background always covers the window: for an
		// 800x480 window and a 1600x1200 image, this is max(0.5, 0.4) = 0.5.
		minScale = Math.max(s.width / background.getWidth(), s.height
				/ background.getHeight());
		mScaledWidth = background.getWidth();
		mScaledHeight = background.getHeight();
		setMaxScale(1.2f);

		setScale(Math.max(s.width / background.getWidth(), s.height
				/ background.getHeight()));
	}

	/**
	 * Places one button and name plate per monster at the point its id maps to; an empty or null
	 * list leaves the previous map contents untouched.
	 */
	private void addMonster(List monsters) {
		if (monsters == null || monsters.size() <= 0) {
			return;
		}
		if (monsterItemMap == null)
			monsterItemMap = new HashMap();
		else
			monsterItemMap.clear();
		for (Object object : monsters) {
			Monster item = (Monster) object;
			Button monster = (Button) getButton(R.drawable.ic_monster, 0, 0, 0,
					new TargetSelector(this, "monsterClick(int,boolean)",
							new Object[] { item.id, item.hasMission })).autoRelease();

			Integer idx = (Integer) monsterId2PointIdx.get(item.id);
			// idx is an Integer, so this is remove(Object) and deletes the value, not the element
			// at that position; players can then never land on a monster's point.
			pIdxList.remove(idx);

			WYPoint p = (WYPoint) pointIdx2Point.get(idx);
			monster.setPosition(p);

			// Enlarges monster buttons on screens that are not high density.
			if (!AppBase.isHighDensity())
				monster.setScale(1.5f);
			background.addChild(monster, BOAT_Z_ORDER, MONSTER_BTN_TAG_START
					+ item.id);

			// Type 1 monsters get a shine sprite near the top edge that pulses between scale 1 and
			// 1.2, every 0.2 seconds, forever.
			if (item.monsterType == 1) {
				Sprite shine = (Sprite) Sprite.make(
						R.drawable.ic_item_ava_shdow).autoRelease();
				ScaleTo s2b = (ScaleTo) ScaleTo.make(0.2f, 1f, 1.2f)
						.autoRelease();
				RepeatForever r = (RepeatForever) RepeatForever.make(
						(Sequence) Sequence.make(s2b,
								(ScaleTo) s2b.reverse().autoRelease())
								.autoRelease())
						.autoRelease();

				shine.setPosition(monster.getWidth() / 2, monster.getHeight()
						- shine.getHeight() / 2);

				monster.addChild(shine);
				shine.runAction(r);

			}
			monsterItemMap.put(item.id, item);

			Label lbName = (Label) Label.make(item.name, 10).autoRelease();
			NinePatchSprite nps = (NinePatchSprite) NinePatchSprite.make(
					nameTex,
					ResolutionIndependent.resolve(WYRect.make(4, 4, 2, 2)))
					.autoRelease();
			nps.setContentSize(lbName.getWidth() + 10, lbName.getHeight() + 6);
			// The name plate sits 32 units below the monster's centre; player plates use 60.
			nps.setPosition(p.x, p.y - 32);
			lbName.setPosition(nps.getWidth() / 2, nps.getHeight() / 2);
			nps.addChild(lbName);

			background.addChild(nps, (BOAT_Z_ORDER), MONSTER_NAME_TAG_START
					+ item.id);
		}
	}

	/**
	 * Adds one boat plus name plate; idx becomes the tag offset, while the map key is the player
	 * id, which is what the click selector carries.
	 */
	final void addPlayer(AtkPlayer player, WYPoint p, int idx) {
		Button boat = (Button) getButton(
				(Integer) boatResIdCache.get(player.boatId),
				0,
				0,
				0,
				new TargetSelector(this, "playerClick(int,boolean)",
						new Object[] { player.id, player.hasMission })).autoRelease();
		boat.setPosition(p);
		playerLocMap.put(player.id, p);

		background.addChild(boat, BOAT_Z_ORDER, PLAYER_BTN_TAG_START + idx);

		Label lbName = (Label) Label.make(player.name, 10).autoRelease();
		NinePatchSprite nps = (NinePatchSprite) NinePatchSprite.make(nameTex,
				ResolutionIndependent.resolve(WYRect.make(4, 4, 2, 2)))
				.autoRelease();
		nps.setContentSize(lbName.getWidth() + 10, lbName.getHeight() + 6);
		nps.setPosition(p.x, p.y - 60);
		lbName.setPosition(nps.getWidth() / 2, nps.getHeight() / 2);
		nps.addChild(lbName);

		background.addChild(nps, (BOAT_Z_ORDER), PLAYER_NAME_TAG_START + idx);
	}

	private void addPlayer(List players) {
		if (players != null && players.size() > 0) {
			// take points from a copy so the free point list stays intact
			ArrayList freeIdxList = (ArrayList) pIdxList.clone();
			// Players beyond the number of free points are skipped, because the loop only places
			// one while points remain.
			for (int i = 0, c = players.size(); i < c; ++i) {
				if (freeIdxList.size() > 0) {
					Integer idx = (Integer) freeIdxList.remove(0);
					WYPoint p = (WYPoint) pointIdx2Point.get(idx);

					AtkPlayer player = (AtkPlayer) players.get(i);

					addPlayer(player, p, i);
				}
			}
		}

		// training opponent shown for mission 10 on island 36
		if (AppBase.levelCounter == 10 && islandData.id == 36) {
			Integer resId;
			// Faction 0 gets the boat image cached under key 12, and any other faction gets key 1.
			if (AppBase.pushInfo.faction == 0) {
				resId = (Integer) boatResIdCache.get(12);
			} else {
				resId = (Integer) boatResIdCache.get(1);
			}

			berdyBtn = (Button) getButton(
					resId,
					0,
					0,
					0,
					new TargetSelector(this, "playerClick(int,boolean)",
							new Object[] { 0, true })).autoRelease();
			WYPoint p = WYPoint.make(236, 177);
			playerLocMap.put(0, p);
			berdyBtn.setPosition(p);
			background.addChild(berdyBtn, BOAT_Z_ORDER);
			berdyBtn.runAction((Action) getShakeAction().autoRelease());

			Label lbName = (Label) Label.make(
					Director.getInstance().getContext().getResources()
							.getString(R.string.label_berdy), 10)
					.autoRelease();
			lbName.setPosition(p.x, p.y - 42);
			background.addChild(lbName, BOAT_Z_ORDER);
		}
	}

	private Action getShakeAction() {
		// nextInt() can be negative, so each offset falls in -4..4; the move is followed by its
		// reverse, so the boat wobbles around its start point without drifting.
		int iMoveX = random.nextInt() % 5;
		int iMoveY = random.nextInt() % 5;

		MoveBy moveBy = (MoveBy) MoveBy.make(0.4f, iMoveX, iMoveY)
				.autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveBy,
				(MoveBy) moveBy.reverse().autoRelease()).autoRelease();

		RepeatForever shake = (RepeatForever) RepeatForever.make(seq);
		return shake;
	}

	/**
	 * Dialog work must run on the Android UI thread, so the runnable is posted there instead of
	 * running on the GL thread.
	 */
	final void showSeamanLessView() {
		MainActivity.instance.runOnUiThread(new ShowSeamanShortageRunnable(this));
	}

	@Override
	protected void addBackground() {
		WYSize s = Director.getInstance().getWindowSize();
		// islandData must already be set, because the constructor calls this before anything else
		// reads the background.
		background = (Sprite) Sprite.make(
				Texture2D.makeJPG(getBkgResId(islandData.id))).autoRelease();
		background.setAnchorPercent(0, 0);
		background.setPosition(0, 0);
		addChild(background);
		// Monsters must be added before players so their points are removed from pIdxList first.
		addMonster(islandData.monsterList);

		addPlayer(islandData.atkPlayerList);
		// Centres the background in the window; a 1600-wide image on an 800-wide screen is shifted
		// by (800 - 1600) / 2 = -400.
		translate((s.width - background.getWidth()) / 2,
				(s.height - background.getHeight()) / 2);
	}

	int getBkgResId(int dataId) {
		if (dataId == 36) {
			return R.drawable.ic_chapter_3_1;
		} else
			switch (dataId % 9) {
			case 1:
				return R.drawable.ic_chapter_1_1;
			case 2:
				return R.drawable.ic_chapter_1_2;
			case 3:
				return R.drawable.ic_chapter_1_3;
			case 4:
				return R.drawable.ic_chapter_1_4;
			case 5:
				return R.drawable.ic_chapter_2_1;
			case 6:
				return R.drawable.ic_chapter_2_2;
			case 7:
				return R.drawable.ic_chapter_2_3;
			case 8:
				return R.drawable.ic_chapter_2_4;
			default:
				return R.drawable.ic_chapter_0;
			}
	}

	WYPoint getMonsterLoc(int mId) {
		Integer idx = (Integer) monsterId2PointIdx.get(mId);
		WYPoint p = (WYPoint) pointIdx2Point.get(idx);

		return p;
	}

	@Override
	public WYPoint getNodeWorldPosition(int tag) {
		// Only direct children of this layer are found; nodes on the background sprite are not,
		// and an unknown tag yields null.
		Node single = getChild(tag);
		if (single != null) {
			Node parent = single.getParent();
			return parent.convertToWorldSpace(single.getPositionX(),
					single.getPositionY());
		}

		return null;
	}

	@Override
	public int getRequestCode(int code) {
		// Packs the layer code above the low byte: 5 << 8 is 1280, so code 3 becomes 1283; codes
		// above 255 would overlap the layer bits.
		return code | (LAYER_CODE << 8);
	}

	/**
	 * Reached from both the focus marker and the attack button; on a seaman shortage it shows the
	 * dialog and sends nothing.
	 */
	public void monsterAtkBtnClick(final int mId, final boolean hasMission) {
		if (attacked)
			return;
		attacked = true;
		if (!AppBase.pushInfo.hasEnoughSeamen()) {
			showSeamanLessView();
			attacked = false;
			return;
		}

		getOwnerScene().showToast(R.string.hint_normal_atk);
		getOwnerScene().showDataLoadingLayer();
		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void procFail() {
				getOwnerScene().removeDataLoadingLayer();
				background.removeChild(ATK_FOCUS_TAG, true);
				background.removeChild(ATK_BTN_TAG, true);
				getOwnerScene().showToast(R.string.atk_failure);
				attacked = false;
			}

			@Override
			public void procSucc() {
				AttackResult result = DataParser.parseBattleResult(resultDatas);
				getOwnerScene().removeDataLoadingLayer();

				// Error 101 stores the seaman count from the response when present, since -1 means
				// the key is absent. Other error codes leave the attack markers in place.
				if (result.errorCode > 0) {
					switch (result.errorCode) {
					case 101: {
						int seamanCount = resultDatas
								.optInt("seamanCount", -1);
						if (seamanCount >= 0) {
							AppBase.pushInfo.seamanCount = seamanCount;
						}
						showSeamanLessView();
					}
						break;
					default:
						break;
					}
				} else {
					// Markers are cleared only when the battle has sequences to replay; a result
					// with none changes nothing on screen.
					if (result.seqs != null && result.seqs.size() > 0) {
						background.removeChild(ATK_FOCUS_TAG, true);
						background.removeChild(ATK_BTN_TAG, true);
						AppBase.enterScene(new PvpScene(result));
					}
				}

				attacked = false;
			}
		};

		// Uses the suffix-1 endpoint when the target has a mission, either from the button or from
		// the mission cache, and the suffix-0 endpoint otherwise.
		if (hasMission
				|| MissionCacheManager.isMissionAvailable(mId, islandData.id)) {
			GameApi.getInstance().attackMonsterSuffix1(mId, handler);
		} else {
			GameApi.getInstance().attackMonsterSuffix0(mId, handler);
		}
	}

	public void monsterClick(final int mId, final boolean hasMission) {
		// Clears any earlier marker so at most one focus and one attack button exist at a time.
		background.removeChild(ATK_FOCUS_TAG, true);
		background.removeChild(ATK_BTN_TAG, true);

		final WYPoint loc = getMonsterLoc(mId);
		if (loc != null) {
			final Button atkFocus = (Button) Button.make(
					R.drawable.ic_btn_attack_focus, 0, 0, 0,
					new TargetSelector(this,
							"monsterAtkBtnClick(int,boolean)", new Object[] {
									mId, hasMission })).autoRelease();
			ScaleTo scale = (ScaleTo) ScaleTo.make(0.2f, 1f, 0.8f).autoRelease();
			final Sequence seq = (Sequence) Sequence.make(scale,
					(ScaleTo) scale.reverse().autoRelease()).autoRelease();
			// Three shrink-and-grow cycles of 0.4 seconds each, so the attack button appears about
			// 1.2 seconds after the tap, once onStop fires.
			Repeat repeat = (Repeat) Repeat.make(seq, 3).autoRelease();
			repeat.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {
				}

				@Override
				public void onStop(int tag) {
					Texture2D tex = (Texture2D) Texture2D.makePNG(
							R.drawable.ic_btn_attack_cancel_bg).autoRelease();
					Label lbName = (Label) Label.make(
							Director.getInstance().getContext().getResources()
									.getString(R.string.btn_attack), 10)
							.autoRelease();
					NinePatchSprite nps = (NinePatchSprite) NinePatchSprite
							.make(tex,
									ResolutionIndependent.resolve(WYRect.make(
											4, 4, 2, 2))).autoRelease();
					nps.setContentSize(lbName.getWidth() + 10,
							lbName.getHeight() + 8);
					nps.setPosition(
							ResolutionIndependent.resolveDp(loc.x),
							ResolutionIndependent.resolveDp(loc.y) - 32);

					atkBtn = (Button) getButton(nps, null, null, null,
							new TargetSelector(IslandBackgroudLayer.this,
									"monsterAtkBtnClick(int,boolean)",
									new Object[] { mId, hasMission }));

					lbName.setPosition(atkBtn.getWidth() / 2,
							atkBtn.getHeight() / 2);
					atkBtn.addChild(lbName);
					// The button floats 52 units above the target.
					atkBtn.setPosition(loc.x, loc.y + 52);
					background.addChild(atkBtn, BOAT_Z_ORDER, ATK_BTN_TAG);
				}

				@Override
				public void onUpdate(int tag, float elapsedTime) {
				}
			});
			atkFocus.setPosition(loc);

			background.addChild(atkFocus, BOAT_Z_ORDER, ATK_FOCUS_TAG);

			atkFocus.runAction(repeat);
		}
	}

	/**
	 * Unlike the monster path, any error code clears the markers, and error 102 shows the range
	 * hint.
	 */
	public void playerAtkBtnClick(final int id, final boolean hasMission) {
		if (attacked)
			return;
		attacked = true;
		if (!AppBase.pushInfo.hasEnoughSeamen()) {
			showSeamanLessView();
			attacked = false;
			return;
		}
		getOwnerScene().showDataLoadingLayer();
		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void procFail() {
				getOwnerScene().removeDataLoadingLayer();
				background.removeChild(ATK_FOCUS_TAG, true);
				background.removeChild(ATK_BTN_TAG, true);
				getOwnerScene().showToast(R.string.atk_failure);
				attacked = false;
			}

			@Override
			public void procSucc() {
				AttackResult result = DataParser.parseBattleResult(resultDatas);
				getOwnerScene().removeDataLoadingLayer();

				if (result.errorCode > 0) {
					background.removeChild(ATK_FOCUS_TAG, true);
					background.removeChild(ATK_BTN_TAG, true);

					switch (result.errorCode) {
					case 101: {
						int seamanCount = resultDatas
								.optInt("seamanCount", -1);
						if (seamanCount >= 0) {
							AppBase.pushInfo.seamanCount = seamanCount;
						}
						showSeamanLessView();
					}
						break;

					case 102: {
						getOwnerScene().showToast(R.string.range);
					}
						break;
					default:
						break;
					}
				} else {
					if (result.seqs != null && result.seqs.size() > 0) {
						AppBase.enterScene(new PvpScene(result));

						// In early game, the scene that AppBase reports as current is asked to
						// process the mission for the current level counter.
						if (AppBase.isEarlyGame()) {
							AppBase.getCurrentScene().processMission(
									AppBase.levelCounter);
						}
					}
				}
				attacked = false;
			}
		};

		// Mission attacks go to the trainer endpoint for id 0 and to the island-specific endpoint
		// otherwise; all others use the plain player attack.
		if (hasMission || MissionCacheManager.hasAlertMission(islandData.id)) {
			if (id == 0) {
				GameApi.getInstance().attackTrainer(handler);
			} else {
				GameApi.getInstance()
						.attackPlayerAt(id, islandData.id, handler);
			}
		} else {
			GameApi.getInstance().attackPlayer(id, handler);
		}
	}

	public void playerClick(final int id, final boolean hasMission) {
		background.removeChild(ATK_FOCUS_TAG, true);
		background.removeChild(ATK_BTN_TAG, true);

		// Ids with no recorded position, such as players skipped for lack of points, produce no
		// marker.
		final WYPoint p = (WYPoint) playerLocMap.get(id);
		if (p != null) {
			final Button atkFocus = (Button) Button.make(
					R.drawable.ic_btn_attack_focus, 0, 0, 0,
					new TargetSelector(this,
							"playerAtkBtnClick(int,boolean)", new Object[] {
									id, hasMission })).autoRelease();
			ScaleTo scale = (ScaleTo) ScaleTo.make(0.2f, 1f, 0.8f).autoRelease();
			final Sequence seq = (Sequence) Sequence.make(scale,
					(ScaleTo) scale.reverse().autoRelease()).autoRelease();
			Repeat repeat = (Repeat) Repeat.make(seq, 3).autoRelease();
			repeat.setCallback(new Action.Callback() {
				@Override
				public void onStart(int tag) {
				}

				@Override
				public void onStop(int tag) {
					Texture2D tex = (Texture2D) Texture2D.makePNG(
							R.drawable.ic_btn_attack_cancel_bg).autoRelease();
					Label lbName = (Label) Label.make(
							Director.getInstance().getContext().getResources()
									.getString(R.string.btn_attack), 10)
							.autoRelease();
					NinePatchSprite nps = (NinePatchSprite) NinePatchSprite
							.make(tex,
									ResolutionIndependent.resolve(WYRect.make(
											4, 4, 2, 2))).autoRelease();
					nps.setContentSize(lbName.getWidth() + 10,
							lbName.getHeight() + 6);
					nps.setPosition(
							ResolutionIndependent.resolveDp(p.x),
							ResolutionIndependent.resolveDp(p.y) - 32);

					atkBtn = (Button) getButton(nps, null, null, null,
							new TargetSelector(IslandBackgroudLayer.this,
									"playerAtkBtnClick(int,boolean)",
									new Object[] { id, hasMission }));

					lbName.setPosition(atkBtn.getWidth() / 2,
							atkBtn.getHeight() / 2);
					atkBtn.addChild(lbName);
					atkBtn.setPosition(p.x, p.y + 52);
					background.addChild(atkBtn, BOAT_Z_ORDER, ATK_BTN_TAG);
				}

				@Override
				public void onUpdate(int tag, float elapsedTime) {
				}
			});
			atkFocus.setPosition(p);

			background.addChild(atkFocus, BOAT_Z_ORDER, ATK_FOCUS_TAG);

			atkFocus.runAction(repeat);
		}
	}

	@Override
	public void processMission(int missionId) {
		switch (missionId) {
		case 10:
			// Only at step 0 of mission 10, and only when the trainer exists on this island, does
			// it point the guide layer at the trainer's world position. The guide layer's selector
			// behaves like tapping the trainer.
			if (getOwnerScene().getCurrMissionStep() == 0 && berdyBtn != null) {
				Node parent = berdyBtn.getParent();
				WYPoint p = parent.convertToWorldSpace(berdyBtn.getPositionX(),
						berdyBtn.getPositionY());
				getOwnerScene().showGuideLayer(p,
						new TargetSelector(this, "playerClick(int,boolean)",
								new Object[] { 0, true }));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void refreshItems() {
		// An empty or null loader list leaves the current boats unchanged.
		if (AppBase.sceneLoader.atkPlayerList != null
				&& AppBase.sceneLoader.atkPlayerList.size() > 0) {
			// Scene-graph changes are posted to the GL thread rather than made from the caller's
			// thread.
			Director.getInstance().runOnGLThread(new Runnable() {

				@Override
				public void run() {
					// Clears tags for indices 0 through 9 only.
					for (int i = 0, c = 10; i < c; ++i) {
						background.removeChild(PLAYER_BTN_TAG_START + i, true);
						background
								.removeChild(PLAYER_NAME_TAG_START + i, true);
					}
					// The trainer is not part of the loader list, so its position is saved and
					// restored across the clear.
					Object trainerLoc = playerLocMap.get(0);
					playerLocMap.clear();
					if (berdyBtn != null && trainerLoc != null)
						playerLocMap.put(0, trainerLoc);

					ArrayList freeIdxList = (ArrayList) pIdxList.clone();
					for (int i = 0, c = AppBase.sceneLoader.atkPlayerList
							.size(); i < c; ++i) {
						if (freeIdxList.size() > 0) {
							Integer idx = (Integer) freeIdxList.remove(0);
							WYPoint p = (WYPoint) pointIdx2Point.get(idx);

							AtkPlayer player = (AtkPlayer) AppBase.sceneLoader.atkPlayerList
									.get(i);

							addPlayer(player, p, i);
						}
					}

					// Markers are dropped because they may point at a player that is no longer
					// listed.
					background.removeChild(ATK_FOCUS_TAG, true);
					background.removeChild(ATK_BTN_TAG, true);
				}
			});
		}
	}

	@Override
	public void removeItem(int id) {
		// Only known monsters of type 1 or 2 are removed; other types and unknown ids are ignored.
		if (monsterItemMap.containsKey(id)) {
			Monster m = (Monster) monsterItemMap.get(id);
			if (m.monsterType == 1 || m.monsterType == 2) {
				Director.getInstance().runOnGLThread(
						new IslandRemoveMonsterRunnable(this, id));
			}
		}
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Any new touch dismisses the attack markers before the base layer handles the touch.
		background.removeChild(ATK_FOCUS_TAG, true);
		background.removeChild(ATK_BTN_TAG, true);

		boolean result =  super.wyTouchesBegan(event);

		return result;
	}
}
