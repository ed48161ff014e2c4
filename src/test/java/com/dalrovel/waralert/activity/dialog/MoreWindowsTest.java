package com.dalrovel.waralert.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.waralert.GameTestBase;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.OtherScene;
import com.dalrovel.waralert.scene.ScaleableScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.dalrovel.waralert.stub.GameServerStub;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Issue 14, jobs 19-25: legend, duel, fleeing sailors, gossip, help, settings, change name and avatar. */
public class MoreWindowsTest extends GameTestBase {
	final List<HttpServer> sources = new ArrayList<HttpServer>();

	@After
	public void stopSources() {
		for (HttpServer source : sources) {
			source.stop(0);
		}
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

	/** Returning start to the home port; answers to the home port's first requests are in. */
	static MainActivity homePort() {
		AppBase.instance.setPlayerId(7);
		AppBase.instance.setTrigGame(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MainScene);
		return main;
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

	static boolean loadingShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	/** Hands the finished window's result to the home port, as Android does. */
	static void returnTo(MainActivity main, Activity window) {
		shadowOf(main).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
	}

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

	@Test
	public void legendMapOpensFromTheHonourBuilding() throws Exception {
		patch("/player/base/7", set("playerInfo", "level", "10"));
		MainActivity main = homePort();
		clickImage(2130837894);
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
		clickImage(2130837837);
		DuelDialogActivity duel = next(main, DuelDialogActivity.class);
		waitFor(() -> duel.items != null);
		assertFalse(loadingShown());
		duel.items[0].findViewById(R.id.view_duel_troop_item_btn).performClick();
		waitFor(() -> duel.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(duel).getResultCode());
		assertEquals(2, AppBase.battleState.seqs.size());
		assertEquals(90, AppBase.pushInfo.foodCount);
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
}
