package com.dalrovel.waralert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.activity.dialog.OtherDockDialogActivity;
import com.dalrovel.waralert.activity.dialog.ProduceGoodsActiviy;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.layer.PlatLayer;
import com.dalrovel.waralert.model.BoatLevel;
import com.dalrovel.waralert.parser.DataParser;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.scene.IslandScene;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.OtherScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The home port, the world map and islands, and a visit to another player, driven through the engine's buttons and clock. */
@Config(qualifiers = "hdpi")
public class SceneTest extends GameTestBase {
	@Before
	public void freshEngine() {
		Director.getInstance().end();
		AppBase.sceneStack.clear();
		AppBase.resetState();
		ProduceGoodsActiviy.isShowing = false;
		SocialDialogActivity.isActive = false;
		MessageDialogActivity.isOpen = false;
		OtherDockDialogActivity.isOpen = false;
	}

	// ---- the home port

	@Test
	public void tapOnCellarOpensItsMenu() {
		MainActivity main = homePort();
		assertNotNull(engineButton(background(), "clickBuilding", 6));
		clickEngine("clickBuilding", 0);
		tick(1);
		Node menu = background().getChild(111);
		assertNotNull(menu);
		clickEngine("produce");
		ProduceGoodsActiviy produce = next(main, ProduceGoodsActiviy.class);
		assertEquals("0", produce.getIntent().getStringArrayExtra("params")[0]);
	}

	@Test
	public void harvestAddsWhatTheAnswerGives() throws Exception {
		JSONObject player = playerWith(READY_CELLAR, READY_HOTEL);
		player.getJSONObject("playerInfo").put("seamanCount", 40);
		answer("/player/base/7", player.toString());
		answer("/player/base/getSeamanCount/7", "{'seamanCount': 40}");
		homePort();
		clickEngine("harvest", 0);
		waitFor(() -> AppBase.stateA.playerProduce == null);
		assertEquals(130, AppBase.pushInfo.foodCount);
		assertNull(engineButton(background(), "harvest", 0));
		tick(1);
		assertNotNull(label(AppBase.getCurrentScene().getSkeletonLayer(), "130"));

		answer("/build/produce/collect/", "{'errorCode': 0, 'collectCount': 10, 'playerProduceVO': " + PRODUCE_READY + "}");
		clickEngine("recruit");
		waitFor(() -> AppBase.pushInfo.seamanCount == 50);
		assertEquals("Add sailor 10", ShadowToast.getTextOfLatestToast());
		tick(1);
		assertNotNull(label(AppBase.getCurrentScene().getSkeletonLayer(), "50"));
		clickEngine("recruit");
		assertEquals("Common enough sailor 2", ShadowToast.getTextOfLatestToast());
		assertEquals(3, asked().size());
		// before a ship is given there is no ship's limit: the recruits are collected
		AppBase.pushInfo.boat = null;
		clickEngine("recruit");
		waitFor(() -> AppBase.pushInfo.seamanCount == 60);
	}

	@Test
	public void bombedCellarIsRepairedOrItsPropOffered() throws Exception {
		playerWith(READY_CELLAR, HOTEL, "{'id': 2, 'buildId': 2, 'level': 1, 'buildType': 1, 'status': 1, 'produceStatus': 0}");
		MainActivity main = homePort();
		assertNotNull(engineButton(background(), "repair", 1));
		answer("/build/produce/collect/", "{'errorCode': 103, 'playerBuildVO': " + READY_CELLAR + "}");
		clickEngine("harvest", 0);
		waitFor(() -> engineButton(background(), "repair", 0) != null);

		answer("/build/repair/", "{'returnCode': 103, 'props': {'id': 31, 'name': 'Hammer', 'priceType': 1, 'priceCount': 4}}");
		clickEngine("repair", 0);
		waitFor(() -> main.findViewById(R.id.dialog_btn_confirm) != null);
		main.findViewById(R.id.dialog_btn_confirm).performClick();
		waitFor(() -> AppBase.pushInfo.gemCount == 6);

		answer("/build/repair/", "{'returnCode': 102}");
		clickEngine("repair", 0);
		waitFor(() -> asked().size() == 4);
		assertNull(main.findViewById(R.id.dialog_btn_confirm));

		answer("/build/repair/", "{'returnCode': 0}");
		waitFor(() -> engineButton(background(), "repair", 0).click() && asked().size() == 5);
		whileEngineRuns(() -> engineButton(background(), "repair", 0) == null);
		tick(3);
		clickEngine("clickBuilding", 0);
	}

	@Test
	public void cellarCountdownRunsWithTheClockToHarvest() throws Exception {
		playerWith("{'id': 1, 'buildId': 1, 'level': 1, 'buildType': 0, 'status': 0, 'produceStatus': 1,"
				+ " 'playerProduceVO': {'id': 5, 'produceRemainTime': 2, 'quickCompletePrice': 1, 'produceCount': 30, 'status': 0}}", HOTEL);
		homePort();
		Label countdown = label(background(), "00:00:02");
		assertNotNull(countdown);
		tick(0.3f);
		assertEquals("00:00:02", countdown.getText());
		tick(1);
		assertEquals("00:00:01", countdown.getText());
		assertNull(engineButton(background(), "harvest", 0));
		Director.getInstance().tick(1);
		Director.getInstance().tick(1);
		clickEngine("harvest", 0);
	}

	@Test
	public void dailyRewardGivesTheDaysCoinsThenItsWheel() throws Exception {
		JSONObject player = stubAnswer("/player/base/7");
		player.put("dailyLoginData", new JSONObject("{'loginStreak': 2, 'dayCountList': [100, 200, 1, 2, 3],"
				+ " 'day5PropsResId': 0, 'day5PropsName': 'Sword', 'awards': " + AWARDS + "}"));
		answer("/player/base/7", player.toString());
		MainActivity main = homePort();
		assertEquals(1200, AppBase.pushInfo.coinCount);
		assertEquals("Daily login reward message coin 200",
				((TextView) main.findViewById(R.id.view_daily_reward_message)).getText().toString());
		main.findViewById(R.id.button_close).performClick();
		PlatLayer wheel = (PlatLayer) AppBase.getCurrentScene().getChild(PlatLayer.LAYER_TAG);
		spin(wheel);
		clickEngine("confirmAward");
		assertEquals(140, AppBase.pushInfo.foodCount);
		assertEquals("Award get food toast 40", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void prizeWheelGivesWhatTheServerDraws() {
		homePort();
		clickEngine("clickOperaBtn", 24);
		clickEngine("startAward");
		waitFor(() -> AppBase.pushInfo.gemCount == 9);
		spin((PlatLayer) AppBase.getCurrentScene().getChild(PlatLayer.LAYER_TAG));
		Label coins = label(AppBase.getCurrentScene().getSkeletonLayer(), "1000");
		clickEngine("confirmAward");
		assertEquals(1050, AppBase.pushInfo.coinCount);
		assertEquals("1050", coins.getText());
	}

	@Test
	public void prizeWheelWantsGems() {
		homePort();
		answer("/player/turnplate/award/", "{'gemCount': 0, 'errorCode': 101}");
		clickEngine("clickOperaBtn", 24);
		clickEngine("startAward");
		waitFor(() -> AppBase.pushInfo.gemCount == 0);
		assertEquals("Award awardTurnplate error gem", ShadowToast.getTextOfLatestToast());
		clickEngine("closePanel");
		clickEngine("clickOperaBtn", 24);
		ShadowToast.reset();
		clickEngine("startAward");
		assertEquals("Award awardTurnplate error gem", ShadowToast.getTextOfLatestToast());
		assertEquals(1, asked().size());
	}

	@Test
	public void guideLeadsToTheNewbieMission() {
		MainActivity main = homePortInGuide();
		clickFinger();
		assertNull(AppBase.getCurrentScene().getChild(111));
		assertEquals(MissionCacheManager.getMissionActivityClass(1).getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void skipGuideEndsItAtOnce() {
		MainActivity main = homePortInGuide();
		answer("/mission/list/7", "{'mission_list': []}");
		clickEngine("skipGuide");
		waitFor(() -> AppBase.levelCounter == 13);
		assertNull(AppBase.getCurrentScene().getChild(111));
		assertTrue(AppBase.getCurrentScene().getBackgroundLayer().isEnabled());
		assertNotNull(main.findViewById(R.id.shareButton));
	}

	// ---- the world map and the islands

	@Test
	public void sailToAnIslandFightItsMonsterAndComeHome() {
		MainActivity main = homePort();
		clickEngine("go");
		clickEngine("goIsland", 1);
		whileEngineRuns(() -> AppBase.getCurrentScene() instanceof IslandScene);
		assertEquals(Director.getInstance().getRunningScene(), AppBase.getCurrentScene());
		clickEngine("monsterClick", 1, false);
		tick(2);
		clickEngine("monsterAtkBtnClick", 1, false);
		waitFor(() -> AppBase.getCurrentScene() instanceof PvpScene);
		whileEngineRuns(() -> main.findViewById(R.id.text_gold_gain) != null);
		assertEquals("10", text(main, R.id.text_gold_gain));
		main.findViewById(R.id.button_ok).performClick();
		assertTrue(AppBase.getCurrentScene() instanceof IslandScene);
		assertEquals(1010, AppBase.pushInfo.coinCount);
		assertEquals(5, AppBase.pushInfo.expValue);
		clickEngine("go");
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
		assertNotNull(label(AppBase.getCurrentScene().getSkeletonLayer(), "1010"));
	}

	@Test
	public void trainerIsFoughtUnderTheGuideOnTheMainCityIsland() {
		answer("/mission/list/7", "{'mission_list': [{'id': 10, 'missionId': 10, 'title': 'Trainer', 'type': 0},"
				+ " {'id': 20, 'missionId': 20, 'title': 'Other', 'type': 1}]}");
		answer("/player/island/list/7", "{'islandList': [{'id': 36, 'name': 'Main city', 'startLevel': 1}]}");
		answer("/attack/trainer/", "{'seqs': [{'harm': 100}], 'winResult': {'otherName': 'Berdy', 'otherHp': 100, 'otherAvatarResId': 1, 'coinCount': 5}}");
		answer("/player/island/getdata/", "{'islandInfo': {'id': 36, 'name': 'Main city', 'startLevel': 1, 'endLevel': 10, 'missionProgressId': 0, 'atkPlayerList': []}}");
		MainActivity main = homePort();
		waitFor(() -> AppBase.levelCounter == 10 && ((BoatLevel) AppBase.itemsA.get(0)).id == 36);
		clickEngine("go");
		clickEngine("goIsland", 36);
		whileEngineRuns(() -> AppBase.getCurrentScene() instanceof IslandScene);
		clickFinger();
		tick(2);
		clickEngine("playerAtkBtnClick", 0, true);
		waitFor(() -> AppBase.getCurrentScene() instanceof PvpScene);
		assertTrue(asked().contains("/attack/trainer/7"));
		clickFinger();
		waitFor(() -> main.findViewById(R.id.text_gold_gain) != null);
		assertEquals("5", text(main, R.id.text_gold_gain));
		main.findViewById(R.id.button_ok).performClick();
		assertTrue(AppBase.getCurrentScene() instanceof IslandScene);
	}

	@Test
	public void worldMapLocksTheIslandsAboveThePlayersLevel() {
		answer("/player/island/list/7", "{'islandList': [{'id': 1, 'name': 'Port Royal', 'startLevel': 1},"
				+ " {'id': 2, 'name': 'Tortuga', 'startLevel': 5}]}");
		homePort();
		waitFor(() -> AppBase.itemsA.size() == 2);
		clickEngine("go");
		assertNotNull(engineButton(AppBase.getCurrentScene(), "goIsland", 1));
		assertNull(engineButton(AppBase.getCurrentScene(), "goIsland", 2));
		assertNotNull(label(AppBase.getCurrentScene(), "LV.5"));
		clickEngine("worldMapClose");
		assertTrue(AppBase.getCurrentScene().getBackgroundLayer().isEnabled());
	}

	@Test
	public void sailingAsksForTheIslandsAgainAfterAnEmptyList() {
		answer("/player/island/list/7", "{}");
		homePort();
		waitFor(() -> asked().size() == 1);
		AppBase.itemsA = null;
		clickEngine("go");
		waitFor(() -> asked().size() == 2);
		answer("/player/island/list/7", "{'islandList': [{'id': 1, 'name': 'Port Royal', 'startLevel': 1}]}");
		waitFor(() -> {
			if (engineButton(AppBase.getCurrentScene(), "goIsland", 1) != null)
				return true;
			clickEngine("go");
			return false;
		});
	}

	@Test
	public void fullExperienceAsksTheLevelLock() throws Exception {
		JSONObject player = stubAnswer("/player/base/7");
		player.getJSONObject("playerInfo").put("expValue", 120);
		answer("/player/base/7", player.toString());
		answer("/player/levellock/", "{'upgradeExpValue': 250, 'lockInfo': {'level': 2, 'attrCount': 1}}");
		MainActivity main = homePort();
		clickEngine("clickBuilding", 0);
		tick(1);
		clickEngine("produce");
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
		waitFor(() -> AppBase.pushInfo.upgradeExpValue == 250);
		assertEquals(20, AppBase.pushInfo.expValue);
		assertTrue(asked().contains("/player/levellock/7/1"));
		assertNotNull(main.findViewById(R.id.shareButton));
		assertEquals(2, AppBase.pushInfo.level);
	}

	@Test
	public void islandFightAnswers() throws Exception {
		JSONObject island = stubAnswer("/player/island/getdata/7/1/0");
		island.getJSONObject("islandInfo").put("atkPlayerList",
				new org.json.JSONArray("[{'id': 5, 'name': 'Rival', 'boatId': 1, 'level': 1, 'hasMission': false}]"));
		answer("/player/island/getdata/", island.toString());
		MainActivity main = homePort();
		clickEngine("go");
		clickEngine("goIsland", 1);
		whileEngineRuns(() -> AppBase.getCurrentScene() instanceof IslandScene);

		answer("/attack/player/", "{'errorCode': 102}");
		clickEngine("playerClick", 5, false);
		clickEngine("playerAtkBtnClick", 5, false);
		waitFor(() -> "Range".equals(ShadowToast.getTextOfLatestToast()));

		answer("/attack/player/", "{'errorCode': 0, 'seqs': [{'harm': 10}, {'harm': 60}],"
				+ " 'lostResult': {'otherId': 5, 'otherName': 'Rival', 'otherHp': 100, 'otherAvatarResId': 1, 'myLostSeaman': 4}}");
		clickEngine("playerClick", 5, false);
		clickEngine("playerAtkBtnClick", 5, false);
		waitFor(() -> AppBase.getCurrentScene() instanceof PvpScene);
		whileEngineRuns(() -> main.findViewById(R.id.text_gold_change) != null);
		main.findViewById(R.id.button_ok).performClick();
		assertTrue(AppBase.getCurrentScene() instanceof IslandScene);

		answer("/attack/monster/", "{'errorCode': 101, 'seamanCount': 3}");
		clickEngine("monsterClick", 1, false);
		clickEngine("monsterAtkBtnClick", 1, false);
		waitFor(() -> main.findViewById(R.id.dialog_btn_confirm) != null);
		assertEquals(3, AppBase.pushInfo.seamanCount);
		int requests = asked().size();
		clickEngine("playerClick", 5, false);
		clickEngine("playerAtkBtnClick", 5, false);
		assertEquals(requests, asked().size());
	}

	// ---- a visit to another player

	@Test
	public void visitFromTheSocialListShowsTheirPortDockAndGoesHome() {
		MainActivity main = homePort();
		visit(main);
		assertTrue(AppBase.getCurrentScene() instanceof OtherScene);
		assertEquals(Director.getInstance().getRunningScene(), AppBase.getCurrentScene());
		assertNotNull(label(AppBase.getCurrentScene(), "Friend"));
		assertNotNull(engineButton(background(), "bomb", 0));
		clickEngine("showStatus");
		OtherDockDialogActivity dock = next(main, OtherDockDialogActivity.class);
		assertEquals(Arrays.asList("2", "Friend"), Arrays.asList(dock.getIntent().getStringArrayExtra("params")));
		waitFor(() -> dock.dockInfo != null);
		assertEquals("Sloop", ((TextView) dock.findViewById(R.id.tv_dockName)).getText().toString());
		assertEquals("Friend", ((TextView) dock.findViewById(R.id.dialog_title)).getText().toString());
		assertEquals(1, ((android.view.ViewGroup) dock.findViewById(R.id.pb_detail_panel)).getChildCount());
		assertFalse(loadingShown());
		clickEngine("goHome");
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
	}

	@Test
	public void enemyBuildingIsBombedOrItsPropOffered() {
		MainActivity main = homePort();
		visit(main);
		answer("/build/explode/", "{'returnCode': 103, 'props': {'id': 40, 'name': 'Bomb', 'priceType': 1, 'priceCount': 3}}");
		clickEngine("bomb", 0);
		waitFor(() -> main.findViewById(R.id.dialog_btn_confirm) != null);
		main.findViewById(R.id.dialog_btn_confirm).performClick();
		waitFor(() -> AppBase.pushInfo.gemCount == 7);

		answer("/build/explode/", "{'returnCode': 0}");
		waitFor(() -> engineButton(background(), "bomb", 0).click() && asked().size() == 2);
		whileEngineRuns(() -> engineButton(background(), "bomb", 0) == null);
		assertNotNull(engineButton(background(), "bomb", 1));
	}

	@Test
	public void friendsBombedCellarIsRepairedForExperience() throws Exception {
		JSONObject other = stubAnswer("/friend/visit/7/2");
		other.getJSONObject("playerInfo").put("relationShipType", 0).put("buildInfo", new org.json.JSONArray("[" + BOMBED_CELLAR + ", " + READY_HOTEL + "]"));
		answer("/friend/visit/", other.toString());
		MainActivity main = homePort();
		visit(main);
		assertNull(engineButton(background(), "bomb", 0));
		clickEngine("recruit");
		waitFor(() -> AppBase.pushInfo.seamanCount == 51);
		assertEquals(1000, AppBase.pushInfo.coinCount);
		clickEngine("repair", 0);
		whileEngineRuns(() -> AppBase.pushInfo.expValue == 1);
		assertNull(engineButton(background(), "repair", 0));
	}

	@Test
	public void fightFromAMessagePlaysBackAndReturnsHome() {
		answer("/message/", "{'messages': []}");
		MainActivity main = homePort();
		clickEngine("showNews");
		MessageDialogActivity messages = next(main, MessageDialogActivity.class);
		// what the message's fight-back does (ExchangeCallback): attack, keep the result, close with action 2
		GameApi.getInstance().attackPlayer(5, new JsonResponseHandler() {
			@Override
			public void procSucc() {
				AppBase.battleState = DataParser.parseBattleResult(resultDatas);
				messages.finishWithAction(2);
			}

			@Override
			public void procFail() {
			}
		});
		waitFor(() -> messages.isFinishing());
		handBack(main, messages);
		assertTrue(AppBase.getCurrentScene() instanceof PvpScene);
		whileEngineRuns(() -> main.findViewById(R.id.text_gold_gain) != null);
		main.findViewById(R.id.button_ok).performClick();
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
		assertEquals(1010, AppBase.pushInfo.coinCount);
	}

	// ---- helpers

	/** Cellar A of another player, bombed (status 1). */
	private static final String BOMBED_CELLAR = "{'id': 1, 'buildId': 1, 'level': 1, 'buildType': 0, 'status': 1, 'produceStatus': 0}";

	/**
	 * Visits player 2 from the social list: the list's visit (SocialPlayerInfoCallback: visitFriend, the player kept
	 * in AppBase.armyData, the window finished) and its result handed back to the home port.
	 */
	private static void visit(MainActivity main) {
		clickEngine("showScoial");
		SocialDialogActivity social = next(main, SocialDialogActivity.class);
		GameApi.getInstance().visitFriend(2, new JsonResponseHandler() {
			@Override
			public void procSucc() {
				AppBase.armyData = DataParser.parseOtherPlayer(resultDatas.optJSONObject("playerInfo"));
				social.finishAfterAction();
			}

			@Override
			public void procFail() {
			}
		});
		waitFor(() -> social.isFinishing());
		handBack(main, social);
	}

	/** The home port of a new player, whose only mission is the first of the guide. */
	private MainActivity homePortInGuide() {
		answer("/mission/list/7", "{'mission_list': [{'id': 1, 'missionId': 1, 'title': 'First', 'type': 0, 'status': 0}]}");
		MainActivity main = homePort();
		waitFor(() -> AppBase.getCurrentScene().getChild(111) != null);
		assertTrue(!AppBase.getCurrentScene().getBackgroundLayer().isEnabled());
		return main;
	}

	/** Two awards of the wheel: 40 food (the one won) and 50 coins. */
	private static final String AWARDS = "[{'awardType': 2, 'awardCount': 40, 'flag': 1, 'iconId': 2130837514, 'itemName': 'Food'},"
			+ " {'awardType': 4, 'awardCount': 50, 'flag': 0, 'iconId': 2130837514, 'itemName': 'Coins'}]";

	/** A fast swipe down the wheel, then the clock runs until it stops turning. */
	private static void spin(PlatLayer wheel) {
		long t = SystemClock.uptimeMillis();
		wheel.wyTouchesBegan(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int i = 1; i <= 5; i++) {
			wheel.wyTouchesMoved(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 100 + 40 * i, 0));
		}
		wheel.wyTouchesEnded(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 300, 0));
		tick(5);
	}

	/** A produce of 30 that is ready; cellar A (id 1) and the hotel (id 3) with it, and the hotel idle. */
	private static final String PRODUCE_READY = "{'id': 5, 'produceRemainTime': 0, 'quickCompletePrice': 1, 'produceCount': 30, 'status': 1}";
	private static final String READY_CELLAR = "{'id': 1, 'buildId': 1, 'level': 1, 'buildType': 0, 'status': 0, 'produceStatus': 1,"
			+ " 'playerProduceVO': " + PRODUCE_READY + "}";
	private static final String READY_HOTEL = "{'id': 3, 'buildId': 3, 'level': 1, 'buildType': 2, 'status': 0, 'produceStatus': 1,"
			+ " 'playerProduceVO': " + PRODUCE_READY + "}";
	private static final String HOTEL = "{'id': 3, 'buildId': 3, 'level': 1, 'buildType': 2, 'status': 0, 'produceStatus': 0}";

	/** Answers the player's data as the stand-in gives it, with these buildings in place of its own; returns it. */
	private JSONObject playerWith(String... buildings) throws Exception {
		JSONObject player = stubAnswer("/player/base/7");
		org.json.JSONArray builds = new org.json.JSONArray();
		for (String b : buildings) {
			builds.put(new JSONObject(b));
		}
		player.put("buildInfo", builds);
		answer("/player/base/7", player.toString());
		return player;
	}

	/** What the stand-in answers to the path (before answer() changes it). */
	private JSONObject stubAnswer(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:" + AppBase.serverPort + path).openStream()) {
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	/** Clicks the finger of the guide over the running scene. */
	private static void clickFinger() {
		Button finger = (Button) AppBase.getCurrentScene().getChild(111).getChildren().get(0);
		assertTrue(finger.click());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Label label(Node node, String text) {
		if (node instanceof Label && text.equals(((Label) node).getText())) {
			return (Label) node;
		}
		for (Node child : node.getChildren()) {
			Label found = label(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Node background() {
		return AppBase.getCurrentScene().getBackgroundLayer().getChildren().get(0);
	}

	/** Lets the engine's clock run, the main looper with it. */
	private static void tick(float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			Director.getInstance().tick(0.1f);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the engine's clock and the main looper until the condition holds. */
	private static void whileEngineRuns(java.util.function.BooleanSupplier condition) {
		waitFor(() -> {
			Director.getInstance().tick(0.1f);
			return condition.getAsBoolean();
		});
	}

}
