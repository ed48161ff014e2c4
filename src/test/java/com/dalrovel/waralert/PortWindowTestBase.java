package com.dalrovel.waralert;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.CommentDialogActivity;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.activity.dialog.MissionListDialogActivity;
import com.dalrovel.waralert.activity.dialog.RankDialogActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.activity.dialog.StatusDialogActivity;
import com.dalrovel.waralert.activity.mission.MissionBaseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.view.ToggleIconView;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reaches the home port and clicks its engine buttons; lets a test answer a path in its own way and see the requests. */
public abstract class PortWindowTestBase extends GameTestBase {
	/** The paths that the answers set with answer() were asked for, in order. */
	protected final List<String> asked = new ArrayList<String>();

	@Before
	public void freshState() {
		AppBase.resetState();
		noWindowOpen();
	}

	/** The "window open" flags of the windows these tests open, as when none is. */
	@After
	public void noWindowOpen() {
		StatusDialogActivity.isShowing = false;
		SocialDialogActivity.isActive = false;
		SocialDialogActivity.pageCount = 0;
		MessageDialogActivity.isOpen = false;
		CommentDialogActivity.isShowing = false;
		RankDialogActivity.isShowing = false;
		LegendDialogActivity.isShowing = false;
		MissionListDialogActivity.isOpen = false;
		MissionBaseActivity.finished = false;
	}

	/** The returning start, up to the home port. */
	protected MainActivity homePort() {
		AppBase.instance.setPlayerId(7);
		AppBase.instance.setTrigGame(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MainScene);
		return main;
	}

	/** Answers every path that starts with the prefix with the JSON (or a 500 when json is null), noting it in asked. */
	protected void answer(String prefix, String json) {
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

	protected List<String> asked() {
		synchronized (asked) {
			return new ArrayList<String>(asked);
		}
	}

	/** Clicks the engine button of the running scene whose selector is the given method, with these arguments. */
	protected void clickEngine(String method, Object... args) {
		Button button = findButton(Director.getInstance().getRunningScene(), method, args);
		assertNotNull("no button " + method + Arrays.toString(args), button);
		assertTrue("button disabled or hidden: " + method, button.click());
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static Button findButton(Node node, String method, Object[] args) {
		if (node instanceof Button && fires((Button) node, method, args)) {
			return (Button) node;
		}
		for (Node child : node.getChildren()) {
			Button found = findButton(child, method, args);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static boolean fires(Button button, String method, Object[] args) {
		TargetSelector selector = button.mUpSelector;
		if (selector == null) {
			return false;
		}
		try {
			Field m = TargetSelector.class.getDeclaredField("mMethod");
			Field a = TargetSelector.class.getDeclaredField("mArgs");
			m.setAccessible(true);
			a.setAccessible(true);
			Method target = (Method) m.get(selector);
			Object[] given = (Object[]) a.get(selector);
			return target != null && target.getName().equals(method)
					&& Arrays.equals(args, given == null ? new Object[0] : given);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message that the window shows in its content area (DialogActivity.showMessage). */
	protected static String shownMessage(Activity activity) {
		View shown = ((ViewGroup) activity.findViewById(R.id.content_layout)).getChildAt(0);
		return shown instanceof TextView ? ((TextView) shown).getText().toString() : null;
	}

	/** Whether a loading dialog (BaseActivity.showLoading) is still up. */
	protected static boolean loadingShown() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks the tab with this index in the tab row (a SingleSelectGroup) of the container. */
	protected static void tab(Activity activity, int containerId, int index) {
		ViewGroup row = (ViewGroup) activity.findViewById(containerId);
		((ToggleIconView) row.findViewById(index)).iconView.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The row at this position of the list, as its adapter makes it. */
	protected static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	/** A JSON array of n players, ids from 2 on. */
	protected static String players(int n) {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < n; i++) {
			b.append(i > 0 ? "," : "").append("{\"id\": ").append(i + 2)
					.append(", \"name\": \"P").append(i + 2)
					.append("\", \"resId\": 0, \"level\": 1, \"camp\": 1, \"vipStatus\": 0}");
		}
		return b.append("]").toString();
	}
}
