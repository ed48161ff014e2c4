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
}
