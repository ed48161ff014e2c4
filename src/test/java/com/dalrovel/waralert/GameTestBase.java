package com.dalrovel.waralert;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.stub.GameServerStub;
import com.sun.net.httpserver.HttpServer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the game-server stand-in and points the program at it; helpers to wait for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected HttpServer server;
	protected final List<String> asked = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		server = GameServerStub.start(0);
		AppBase.serverHost = "127.0.0.1";
		AppBase.serverPort = server.getAddress().getPort();
	}

	@After
	public void stopServer() throws InterruptedException {
		// answers still on their way arrive within this test, not in the next one
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop(0);
		Director.getInstance().end();
	}

	/** The returning start of player 7, up to the home port. */
	protected static MainActivity homePort() {
		AppBase.instance.setPlayerId(7);
		AppBase.instance.setTrigGame(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MainScene);
		return main;
	}

	/** Answers every path under the prefix with the JSON (a 500 when json is null), noting the paths asked. */
	protected void answer(String prefix, String json) {
		try {
			server.removeContext(prefix);
		} catch (IllegalArgumentException none) {
			// not answered yet
		}
		server.createContext(prefix, exchange -> {
			synchronized (asked) {
				asked.add(exchange.getRequestURI().getPath());
			}
			byte[] body = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(json == null ? 500 : 200, body.length == 0 ? -1 : body.length);
			if (body.length > 0) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
	}

	/** The paths that the answers set with answer() were asked for, in order. */
	protected List<String> asked() {
		synchronized (asked) {
			return new ArrayList<String>(asked);
		}
	}

	/** Clicks the engine button of the running scene whose selector calls this method with these arguments. */
	protected static void clickEngine(String method, Object... args) {
		Button button = engineButton(Director.getInstance().getRunningScene(), method, args);
		assertNotNull("no button " + method + Arrays.toString(args), button);
		assertTrue("button " + method + " does not take clicks", button.click());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Button engineButton(Node node, String method, Object... args) {
		if (node instanceof Button && calls((Button) node, method, args)) {
			return (Button) node;
		}
		for (Node child : node.getChildren()) {
			Button found = engineButton(child, method, args);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean calls(Button button, String method, Object[] args) {
		if (button.mUpSelector == null) {
			return false;
		}
		try {
			Field m = TargetSelector.class.getDeclaredField("mMethod");
			Field a = TargetSelector.class.getDeclaredField("mArgs");
			m.setAccessible(true);
			a.setAccessible(true);
			Method target = (Method) m.get(button.mUpSelector);
			Object[] given = (Object[]) a.get(button.mUpSelector);
			return target != null && target.getName().equals(method)
					&& Arrays.equals(args, given == null ? new Object[0] : given);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether a loading (or other) dialog is still up. */
	protected static boolean loadingShown() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	/** Waits for the activity to start another, and starts that one. */
	protected static <T extends Activity> T opened(Activity from, Class<T> type) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, type);
	}

	/** Runs the main looper (and the engine's clock) until the condition holds, at most 10 seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the activity that the given one asked for last, and returns it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return (T) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Gives the activity that started the window (the home port, say) the result that the window finished with. */
	protected static void handBack(Activity parent, Activity window) {
		shadowOf(parent).receiveResult(window.getIntent(), shadowOf(window).getResultCode(), shadowOf(window).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> type, String... params) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
		if (params.length > 0) {
			intent.putExtra("params", params);
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}
}
