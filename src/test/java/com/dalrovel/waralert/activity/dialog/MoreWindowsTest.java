package com.dalrovel.waralert.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.common.util.ToastUtil;
import com.dalrovel.waralert.GameTestBase;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ArmyInfo;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.OtherScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.dalrovel.waralert.stub.GameServerStub;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Legend, duel, fleeing sailors, gossip, help, settings, change name and avatar. */
public class MoreWindowsTest extends GameTestBase {
	final List<HttpServer> sources = new ArrayList<HttpServer>();

	/** Stops the second stand-ins and the engine (with its timers), and lets the windows open again. */
	@After
	public void stopSources() {
		for (HttpServer source : sources) {
			source.stop(0);
		}
		Director.getInstance().end();
		LegendDialogActivity.isShowing = false;
		DuelDialogActivity.isShowing = false;
		FleeingSailorsDialogActiviy.isShowing = false;
		GossipDialogActivity.isShowing = false;
		HelpDialogActivity.isShowing = false;
		SettingDialogActivity.isShowing = false;
		ChangeNameActivity.isShowing = false;
		ChangeAvatarDialogActivity.isShowing = false;
	}

	/** From now on the path is answered with the stand-in's answer as the change leaves it. */
	void patch(String path, Consumer<JSONObject> change) throws Exception {
		HttpServer source = GameServerStub.start(0);
		sources.add(source);
		server.createContext(path, exchange -> {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:"
						+ source.getAddress().getPort() + exchange.getRequestURI()).openConnection();
				c.setRequestMethod(exchange.getRequestMethod());
				byte[] body = exchange.getRequestBody().readAllBytes();
				if (body.length > 0) {
					c.setDoOutput(true);
					c.getOutputStream().write(body);
				}
				InputStream in = c.getInputStream();
				JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
				change.accept(json);
				byte[] out = json.toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, out.length);
				OutputStream os = exchange.getResponseBody();
				os.write(out);
				os.close();
			} catch (Exception e) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		});
	}

	/** From now on the path is answered with a server error. */
	void fail(String path) {
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
	}

	/** Sets a key of the answer (under the path of keys before it). */
	static Consumer<JSONObject> set(String... keysAndValue) {
		return json -> {
			try {
				JSONObject at = json;
				for (int i = 0; i < keysAndValue.length - 2; i++) {
					at = at.getJSONObject(keysAndValue[i]);
				}
				at.put(keysAndValue[keysAndValue.length - 2], new org.json.JSONTokener(keysAndValue[keysAndValue.length - 1]).nextValue());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
	}

	static Button find(Node node, Predicate<Button> test) {
		if (node instanceof Button && test.test((Button) node)) {
			return (Button) node;
		}
		for (Node child : node.getChildren()) {
			Button found = find(child, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the home port's engine button drawn with the given image. */
	static void clickImage(int resId) {
		Button button = find(Director.getInstance().getRunningScene(),
				b -> b.mNormal instanceof Sprite && ((Sprite) b.mNormal).mTexture.mResId == resId);
		assertNotNull("no button " + resId, button);
		assertTrue(button.click());
	}

	/** The images of the honour building (legend), the duel building and the hotel, as MainBackgroundLayer has them. */
	static final int HONOUR = 2130837894, DUEL = 2130837837, HOTEL = 2130837896;

	/** Clicks the right-hand button with the given tag on the scene's skeleton layer. */
	static void clickRight(ScaleableScene scene, int tag) {
		Button button = (Button) scene.getSkeletonLayer().getChild(tag);
		assertNotNull("no right button " + tag, button);
		assertTrue(button.click());
	}

	static final String FLED = "{\"number\": 5, \"coinCost\": 20, \"friendId\": 2, \"friendName\": \"Friend\", "
			+ "\"seamanLogId\": 11, \"countDown\": 3600}";

	/** The home port of a player whose sailors fled to player 2 and to whom sailors of player 2 fled. */
	MainActivity homePortWithFledSailors() throws Exception {
		patch("/player/flee/sailor/data/7", set("result", FLED));
		patch("/player/friend/seaman/7", set("result", FLED));
		MainActivity main = homePort();
		waitFor(() -> AppBase.scoreA != null && AppBase.scoreB != null);
		return main;
	}

	/** Clicks the home port's engine button that carries the given label. */
	static void clickLabelled(int stringId) {
		String text = string(stringId);
		Button button = find(Director.getInstance().getRunningScene(), b -> b.getChildren().stream()
				.anyMatch(c -> c instanceof Label && text.equals(((Label) c).mText)));
		assertNotNull("no button " + text, button);
		assertTrue(button.click());
	}

	static SettingDialogActivity openSettings(MainActivity main) {
		clickImage(R.drawable.main_btn_setting);
		return next(main, SettingDialogActivity.class);
	}

	/** Opens the bar under the player's name and clicks its button with the given label. */
	static void clickDropDown(int stringId) {
		clickImage(R.drawable.common_btn_retract);
		Director.getInstance().tick(1);
		clickLabelled(stringId);
	}

	/** From the home port of a player signed in to an account, the window under the name's bar button. */
	static <T extends Activity> T openSignedIn(int label, Class<T> window) {
		MainActivity main = homePort();
		AppBase.pushInfo.uponId = "gfan";
		clickDropDown(label);
		return next(main, window);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void legendMapOpensFromTheHonourBuilding() throws Exception {
		patch("/player/base/7", set("playerInfo", "level", "10"));
		MainActivity main = homePort();
		clickImage(HONOUR);
		LegendDialogActivity legend = next(main, LegendDialogActivity.class);
		waitFor(() -> AppBase.resourceCounter != null);
		assertEquals(2, legend.mapLayout.getChildCount());
		assertEquals("5/5", legend.levelView.getText().toString());
		assertEquals("2", legend.expView.getText().toString());
		assertFalse(loadingShown());
	}

	@Test
	public void duelStartsFromTheDuelBuilding() {
		MainActivity main = homePort();
		clickImage(DUEL);
		DuelDialogActivity duel = next(main, DuelDialogActivity.class);
		waitFor(() -> duel.items != null);
		assertFalse(loadingShown());
		duel.items[0].findViewById(R.id.view_duel_troop_item_btn).performClick();
		waitFor(() -> duel.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(duel).getResultCode());
		assertEquals(3, AppBase.battleState.seqs.size());
		assertEquals(90, AppBase.pushInfo.foodCount);
		handBack(main, duel);
		assertTrue(AppBase.getCurrentScene() instanceof PvpScene);
	}

	@Test
	public void fledSailorsAreBoughtBackFromTheirHolder() throws Exception {
		patch("/friend/visit/7/2", set("playerInfo", "relationShipType", "0"));
		MainActivity main = homePortWithFledSailors();
		clickRight(AppBase.getCurrentScene(), 18);
		next(main, FleeingSailorsDialogActiviy.class).findViewById(R.id.action_btn).performClick();
		waitFor(() -> AppBase.getCurrentScene() instanceof OtherScene);
		clickRight(AppBase.getCurrentScene(), 18);
		FleeingSailorsDialogActiviy pay = next(main, FleeingSailorsDialogActiviy.class);
		pay.findViewById(R.id.action_btn).performClick();
		waitFor(() -> pay.isFinishing());
		assertEquals(null, AppBase.scoreA);
		assertEquals(980, AppBase.pushInfo.coinCount);
		assertEquals(55, AppBase.pushInfo.seamanCount);
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
	}

	@Test
	public void fledSailorsAreReliefOrIgnored() throws Exception {
		MainActivity main = homePortWithFledSailors();
		clickRight(AppBase.getCurrentScene(), 19);
		FleeingSailorsDialogActiviy relief = next(main, FleeingSailorsDialogActiviy.class);
		relief.findViewById(R.id.action_btn).performClick();
		waitFor(() -> relief.isFinishing());
		assertEquals(null, AppBase.scoreB);
		assertTrue(AppBase.scoreA != null);

		clickRight(AppBase.getCurrentScene(), 18);
		FleeingSailorsDialogActiviy ignore = next(main, FleeingSailorsDialogActiviy.class);
		ignore.findViewById(R.id.view_btn).performClick();
		waitFor(() -> ignore.isFinishing());
		assertEquals(null, AppBase.scoreA);
	}

	@Test
	public void payingForFledSailorsNeedsTheCoinsAndTheServersYes() throws Exception {
		patch("/player/remand/seaman/7/11", set("errorCode", "101"));
		homePortWithFledSailors();
		AppBase.pushInfo.coinCount = 19;
		FleeingSailorsDialogActiviy pay = start(FleeingSailorsDialogActiviy.class, "2");
		pay.findViewById(R.id.action_btn).performClick();
		waitFor(() -> AppBase.armyA != null);
		assertFalse(pay.isFinishing());

		AppBase.pushInfo.coinCount = 1000;
		pay.findViewById(R.id.action_btn).performClick();
		waitFor(() -> pay.isFinishing());
		assertEquals(1000, AppBase.pushInfo.coinCount);
		assertEquals(50, AppBase.pushInfo.seamanCount);
	}

	@Test
	public void gossipIsHeardAtTheHotel() {
		MainActivity main = homePort();
		clickImage(HOTEL);
		Node scene = Director.getInstance().getRunningScene();
		Director.getInstance().tick(1);
		assertTrue(find(scene, b -> b.getTag() == 8).click());
		GossipDialogActivity gossip = next(main, GossipDialogActivity.class);
		waitFor(() -> gossip.gossips != null);
		assertEquals(1, gossip.listLayout.getChildCount());
		assertFalse(loadingShown());
	}

	@Test
	public void settingsSwitchSoundAndMusicRateAndLogOut() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		MainActivity main = homePort();
		SettingDialogActivity settings = openSettings(main);
		assertNotNull(field("player"));
		settings.findViewById(R.id.sound_button).performClick();
		assertFalse(AppBase.instance.prefs.getBoolean("bkgMusicEnable", true));
		assertEquals(null, field("player"));
		settings.findViewById(R.id.music_button).performClick();
		assertFalse(AppBase.instance.prefs.getBoolean("soundEnable", true));
		ToastUtil.show(settings, R.raw.levelup);
		assertFalse(((java.util.Map<?, ?>) field("samples")).containsKey(R.raw.levelup));
		settings.findViewById(R.id.music_button).performClick();
		ToastUtil.show(settings, R.raw.levelup);
		assertTrue(((java.util.Map<?, ?>) field("samples")).containsKey(R.raw.levelup));

		settings.findViewById(R.id.rate_game_btn).performClick();
		assertEquals("market://details?id=com.dalrovel.waralert",
				shadowOf(settings).getNextStartedActivity().getDataString());

		settings.findViewById(R.id.share_game_btn).performClick();
		settings.findViewById(R.id.dialog_btn_confirm).performClick();
		waitFor(() -> settings.isFinishing());
		assertTrue(main.isFinishing());
		LoadingActivity loading = next(settings, LoadingActivity.class);
		waitFor(() -> loading.isFinishing());
		assertEquals(1001, AppBase.instance.getPlayerId());
		next(loading, ChooseCampDialogActivity.class);
	}

	/** A static field of the sound player. */
	static Object field(String name) throws Exception {
		java.lang.reflect.Field field = ToastUtil.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void helpOpensFromTheSettings() {
		MainActivity main = homePort();
		SettingDialogActivity settings = openSettings(main);
		settings.findViewById(R.id.support_btn).performClick();
		HelpDialogActivity help = next(settings, HelpDialogActivity.class);
		help.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(help.isFinishing());
		assertFalse(HelpDialogActivity.isShowing);
		settings.findViewById(R.id.setting_confirm_button).performClick();
		handBack(main, settings);
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
	}

	@Test
	public void gossipWindowSaysWhenNewsFailOrAreNone() throws Exception {
		patch("/player/hearsay/list/7", set("hearsays", "[]"));
		homePort();
		start(GossipDialogActivity.class);
		waitFor(() -> toast() != null);
		assertEquals(string(R.string.common_no_data_frapevine_news), toast());
		assertFalse(loadingShown());

		server.removeContext("/player/hearsay/list/7");
		fail("/player/hearsay/list/7");
		start(GossipDialogActivity.class);
		waitFor(() -> string(R.string.msg_load_news_failed).equals(toast()));
		assertFalse(loadingShown());
	}

	static String string(int id) {
		return Director.getInstance().getContext().getString(id);
	}

	@Test
	public void nameIsChangedWithItsLengthChecked() {
		ChangeNameActivity change = openSignedIn(R.string.change_name_txt, ChangeNameActivity.class);
		change.nameInput.setText("Bob");
		change.confirmButton.performClick();
		assertEquals(string(R.string.name_length_error), toast());
		assertFalse(change.isFinishing());
		change.nameInput.setText(" Blackbeard ");
		change.confirmButton.performClick();
		waitFor(() -> change.isFinishing());
		assertEquals("Blackbeard", AppBase.pushInfo.name);
		assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
	}

	@Test
	public void avatarIsChangedOnceOneIsChosen() {
		ChangeAvatarDialogActivity change = openSignedIn(R.string.change_avatar_txt, ChangeAvatarDialogActivity.class);
		assertNull(find(Director.getInstance().getRunningScene(), b -> b.mNormal instanceof Sprite
				&& ((Sprite) b.mNormal).mTexture.mResId == R.drawable.player_main_avatar_red_3));
		change.confirmButton.performClick();
		assertEquals(string(R.string.no_sel_head), toast());
		change.avatarViews[2].performClick();
		change.confirmButton.performClick();
		assertTrue(change.isFinishing());
		assertEquals(R.drawable.player_main_avatar_red_3, AppBase.pushInfo.avatarId);
		handBack(MainActivity.instance, change);
		clickImage(R.drawable.player_main_avatar_red_3);
	}

	@Test
	public void renamingNeedsAnAccountSignIn() {
		MainActivity main = homePort();
		clickDropDown(R.string.change_name_txt);
		next(main, com.vellazo.sdk.account.LoginActivity.class);
	}

	@Test
	public void inviteCodeIsCheckedBeforeItIsSent() {
		MainActivity main = homePort();
		AppBase.pushInfo.uponId = "CAPT07";
		clickImage(R.drawable.main_btn_social);
		SocialDialogActivity social = next(main, SocialDialogActivity.class);
		((com.dalrovel.waralert.view.ToggleIconView) social.tabContainer.getChildAt(3)).iconView.performClick();
		android.widget.EditText code = (android.widget.EditText) social.findViewById(R.id.invite_code_input);
		for (String refused : new String[] {"abc", "capt07"}) {
			code.setText(refused);
			social.findViewById(R.id.invite_code_submit).performClick();
			assertEquals(string(R.string.invite_error), toast());
		}
		code.setText("MATE01");
		social.findViewById(R.id.invite_code_submit).performClick();
		waitFor(() -> ShadowToast.showedToast(string(R.string.invite_success)));
		assertEquals(null, social.findViewById(R.id.invite_code_input));
	}

	@Test
	public void legendSaysAFailedLoadAndSellsATicketForGems() throws Exception {
		fail("/player/legend/getdata/7");
		homePort();
		LegendDialogActivity failed = start(LegendDialogActivity.class);
		waitFor(() -> failed.contentLayout.getChildAt(0) instanceof TextView);
		assertEquals(string(R.string.msg_error), ((TextView) failed.contentLayout.getChildAt(0)).getText().toString());
		assertFalse(loadingShown());

		server.removeContext("/player/legend/getdata/7");
		LegendDialogActivity legend = start(LegendDialogActivity.class);
		waitFor(() -> AppBase.resourceCounter != null);
		legend.requestRewards();
		waitFor(() -> legend.findViewById(R.id.dialog_btn_confirm) != null);
		legend.findViewById(R.id.dialog_btn_confirm).performClick();
		waitFor(() -> "6/5".equals(legend.levelView.getText().toString()));
		assertEquals(5, AppBase.pushInfo.gemCount);
	}

	@Test
	public void legendWithoutCitiesSaysSo() throws Exception {
		patch("/player/legend/getdata/7", set("legendData", "playerLegendVOs", "[]"));
		homePort();
		LegendDialogActivity legend = start(LegendDialogActivity.class);
		waitFor(() -> AppBase.resourceCounter != null);
		assertEquals(string(R.string.common_server_error), ((TextView) legend.contentLayout.getChildAt(0)).getText().toString());
	}

	@Test
	public void duelIsRefusedToSelfOutOfLevelShortOfFoodOrByTheServer() throws Exception {
		patch("/duel/attack/7/1/1", set("errorCode", "102"));
		homePort();
		DuelDialogActivity duel = start(DuelDialogActivity.class);
		waitFor(() -> duel.items != null);
		View go = duel.items[0].findViewById(R.id.view_duel_troop_item_btn);
		ArmyInfo info = (ArmyInfo) AppBase.resourceList.get(0);
		info.playerId = 7;
		go.performClick();
		assertEquals(string(R.string.duel_self), toast());
		info.playerId = 2;
		AppBase.pushInfo.level = 61;
		go.performClick();
		assertEquals(string(R.string.duel_high_level), toast());
		AppBase.pushInfo.level = 1;
		AppBase.pushInfo.foodCount = 9;
		go.performClick();
		assertEquals(string(R.string.duel_food_out), toast());

		AppBase.pushInfo.foodCount = 100;
		ShadowToast.reset();
		go.performClick();
		waitFor(() -> toast() != null);
		assertEquals(string(R.string.duel_food_out), toast());
		assertFalse(loadingShown());
		assertFalse(duel.isFinishing());
		assertEquals(100, AppBase.pushInfo.foodCount);

		server.removeContext("/duel/attack/7/1/1");
		patch("/duel/attack/7/1/1", set("errorCode", "105"));
		go.performClick();
		assertTrue(loadingShown());
		waitFor(() -> !loadingShown());
		assertFalse(duel.isFinishing());
	}
}
