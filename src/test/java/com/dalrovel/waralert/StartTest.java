package com.dalrovel.waralert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.ChooseCampDialogActivity;
import com.dalrovel.waralert.activity.dialog.StartSailDialogActivity;
import com.dalrovel.waralert.activity.dialog.StoreActivity;
import com.dalrovel.waralert.activity.dialog.WelcomeDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.parser.JsonResponseHandler;
import com.dalrovel.waralert.view.ToggleIconView;
import com.wiyun.engine.nodes.Director;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StartTest extends GameTestBase {

	// the start reads these statics, which a new process would begin without
	@Before
	public void freshProcess() {
		MainActivity.mainStarted = false;
		StartSailDialogActivity.isActive = false;
		AppBase.pushInfo = null;
	}

	@Test
	public void firstStartRegistersSetsSailAndReachesHomePort() {
		List<String> heard = hear("/player/base/updateInfo");
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(loading::isFinishing);
		assertEquals(1001, AppBase.instance.getPlayerId());

		ChooseCampDialogActivity camp = next(loading, ChooseCampDialogActivity.class);
		camp.findViewById(R.id.firstCampIcon).performClick();
		camp.findViewById(R.id.firstCampButton).performClick();

		StartSailDialogActivity sail = next(camp, StartSailDialogActivity.class);
		EditText name = sail.findViewById(R.id.enter_pilot_name);
		name.setText("Bob");
		sail.findViewById(R.id.button_enter).performClick();
		assertEquals(sail.getString(R.string.name_invalid_length), ShadowToast.getTextOfLatestToast());
		name.setText("Blackbeard");
		sail.findViewById(R.id.button_enter).performClick();
		assertEquals(sail.getString(R.string.start_hint_avatar), ShadowToast.getTextOfLatestToast());
		sail.findViewById(R.id.prev_button).performClick();
		sail.findViewById(3).performClick();
		sail.findViewById(R.id.button_enter).performClick();
		waitFor(sail::isFinishing);
		String form = heard.get(0);
		assertTrue(form, form.contains("playerComp=0") && form.contains("playerSex=0") && form.contains("name=Blackbeard")
				&& form.contains("avatarId=" + R.drawable.icon_faction_uaf_pilot3));

		WelcomeDialogActivity welcome = next(sail, WelcomeDialogActivity.class);
		welcome.findViewById(R.id.welcome_enter_button).performClick();
		homePort(welcome);
		assertFalse(AppBase.instance.isTrigGame());
	}

	// on a phone of 360 x 740 dp, each control touched from the first start to the store has a size, lies on the screen and takes the touch
	@Test
	@Config(qualifiers = "w360dp-h740dp")
	public void firstStartByTouchOnAPhone() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(loading::isFinishing);
		ChooseCampDialogActivity camp = next(loading, ChooseCampDialogActivity.class);
		touch(camp, R.id.secondCampIcon);
		touch(camp, R.id.secondCampButton);
		StartSailDialogActivity sail = next(camp, StartSailDialogActivity.class);
		touch(sail, R.id.enter_pilot_name);
		((EditText) sail.findViewById(R.id.enter_pilot_name)).setText("Blackbeard");
		touch(sail, R.id.next_button);
		touch(sail, 5);
		touch(sail, R.id.button_enter);
		waitFor(sail::isFinishing);
		WelcomeDialogActivity welcome = next(sail, WelcomeDialogActivity.class);
		touch(welcome, R.id.welcome_enter_button);
		MainActivity main = homePort(welcome);
		clickEngine("showStore");
		StoreActivity store = next(main, StoreActivity.class);
		waitFor(() -> AppBase.missionList != null);
		touch(store, R.id.button_next);
		touch(store, R.id.storeWindow_buyButton);
		touch(store, ((ToggleIconView) store.findViewById(R.id.tab_container).findViewById(2)).iconView);
	}

	@Test
	public void returningStartGoesToHomePort() {
		returningStart(7);
		assertEquals(7, AppBase.pushInfo.id);
	}

	@Test
	public void failedLoadOffersFreshRegistrationAndRetry() throws IOException {
		AppBase.instance.setPlayerId(7);
		int port = AppBase.serverPort;
		AppBase.serverPort = deadPort();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.findViewById(R.id.dialog_btn_cancel) != null);
		loading.findViewById(R.id.dialog_btn_cancel).performClick();
		assertEquals(0, AppBase.instance.getPlayerId());
		waitFor(() -> loading.findViewById(R.id.dialog_btn_confirm) != null);
		AppBase.serverPort = port;
		loading.findViewById(R.id.dialog_btn_confirm).performClick();
		waitFor(loading::isFinishing);
		assertEquals(1001, AppBase.instance.getPlayerId());
		next(loading, ChooseCampDialogActivity.class);
	}

	@Test
	public void frozenAccountOffersMailToSupport() {
		AppBase.instance.setPlayerId(13);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.findViewById(R.id.dialog_btn_confirm) != null);
		loading.findViewById(R.id.dialog_btn_confirm).performClick();
		Intent mail = shadowOf(loading).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {AppBase.supportEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" 13"));
		assertTrue(loading.isFinishing());
	}

	@Test
	public void backOnHomePortLogsOut() {
		List<String> heard = hear("/player/logout/");
		MainActivity main = returningStart(7);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.findViewById(R.id.OKButton).performClick();
		assertTrue(main.isFinishing());
		waitFor(() -> !heard.isEmpty());
		assertEquals("/player/logout/7 ", heard.get(0));
	}

	@Test
	public void requestAnswersOnMainThreadOrFails() throws IOException {
		List<Object> got = new CopyOnWriteArrayList<>();
		JsonResponseHandler handler = new JsonResponseHandler() {
			@Override
			public void procSucc() {
				got.add(Looper.getMainLooper().isCurrentThread() ? resultDatas : "off the main thread");
			}

			@Override
			public void procFail() {
				got.add("failed");
			}
		};
		AppBase.instance.setPlayerId(7);
		GameApi.getInstance().getPlayer(handler);
		waitFor(() -> !got.isEmpty());
		assertEquals(7, ((JSONObject) got.get(0)).optJSONObject("playerInfo").optInt("id"));
		AppBase.serverPort = deadPort();
		GameApi.getInstance().getPlayer(handler);
		waitFor(() -> got.size() == 2);
		assertEquals("failed", got.get(1));
	}

	private MainActivity returningStart(int playerId) {
		AppBase.instance.setPlayerId(playerId);
		AppBase.instance.setTrigGame(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(loading::isFinishing);
		return homePort(loading);
	}

	// the activity started MainActivity, whose MainScene then runs
	private static MainActivity homePort(Activity from) {
		MainActivity main = next(from, MainActivity.class);
		waitFor(() -> main.mainLayer != null && Director.getInstance().getRunningScene() == main.mainLayer);
		return main;
	}

	// touches the middle of the view, which must be shown with a size inside the screen and take the click
	private static void touch(Activity activity, int id) {
		touch(activity, activity.findViewById(id));
	}

	private static void touch(Activity activity, View view) {
		int id = view.getId();
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		String name = (id > 0xffff ? activity.getResources().getResourceEntryName(id) : "#" + id) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
		assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
		boolean[] clicked = new boolean[1];
		view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
			@Override
			public void sendAccessibilityEvent(View host, int type) {
				clicked[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
			}
		});
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View window = activity.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(name + " takes no touch", clicked[0]);
	}

	// answers the path with {} and keeps "path form" of each request to it
	private List<String> hear(String path) {
		List<String> heard = new CopyOnWriteArrayList<>();
		server.createContext(path, exchange -> {
			heard.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes("UTF-8"));
			exchange.close();
		});
		return heard;
	}

	private static int deadPort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return socket.getLocalPort();
		}
	}
}
