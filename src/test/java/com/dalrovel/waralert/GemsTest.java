package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.GemDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.vellazo.sdk.account.LoginActivity;
import com.vellazo.sdk.charge.ChargeActivity;
import com.vellazo.sdk.model.IType;
import com.vellazo.sdk.payment.PaymentsActivity;
import com.vellazo.sdk.util.Constants;
import com.vellazo.sdk.util.PrefUtil;
import com.wiyun.engine.nodes.Director;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import payserver.PayServer;

/** The gem window, its recharge list and the payment screens, which end unpaid. */
public class GemsTest extends GameTestBase {
	PayServer pay;
	/** The form bodies of the confirmGfanOrder requests. */
	final List<String> confirmed = new CopyOnWriteArrayList<>();
	GemDialogActivity gem;
	int gems;

	@Before
	public void startPay() throws Exception {
		pay = PayServer.start(0);
		Constants.API_HOST = pay.getUrl();
		GemDialogActivity.isShowing = false;
		AppBase.rankList = null;
		PrefUtil.logout(RuntimeEnvironment.getApplication());
		server.createContext("/gfanorder/comfirm", ex -> {
			confirmed.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			answer(ex, 200, "{}");
		});
	}

	@After
	public void stopPay() {
		pay.stop();
		PayServer.user = null;
		PayServer.balance = 0;
		PayServer.paid = false;
		AppBase.musicFlag = true;
	}

	static void answer(com.sun.net.httpserver.HttpExchange ex, int status, String body) throws java.io.IOException {
		byte[] b = body.getBytes("UTF-8");
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	/** From the home port's gem button to the payment screen of the first pack. */
	PaymentsActivity buyFirstPack() {
		MainActivity main = homePort();
		gems = AppBase.pushInfo.gemCount;
		clickEngine("addGem");
		gem = opened(main, GemDialogActivity.class);
		waitFor(() -> gem.findViewById(R.id.gem_shop_item_buy) != null);
		assertFalse(loadingShown());
		gem.findViewById(R.id.gem_shop_item_buy).performClick();
		return opened(gem, PaymentsActivity.class);
	}

	/** Chooses the 机锋券 way on the payment screen and signs in as user. */
	static LoginActivity signIn(PaymentsActivity payments, String user) {
		ListView ways = (ListView) ((ViewGroup) payments.findViewById(android.R.id.content)).getChildAt(0);
		ways.performItemClick(null, 1, 1);
		LoginActivity login = next(payments, LoginActivity.class);
		((EditText) login.findViewById(3)).setText(user);
		((EditText) login.findViewById(4)).setText("secret");
		login.findViewById(6).performClick();
		return login;
	}

	/** The Back key on child, and its result handed to the parent that started it. */
	static void back(Activity child, Activity parent) {
		child.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (!child.isFinishing()) {
			child.onBackPressed();
		}
		handBack(parent, child);
	}

	/** The gem count did not change, the player was told, and the order was confirmed unpaid. */
	void assertUnpaid() {
		assertEquals(gem.getString(R.string.payment_cancel), ShadowToast.getTextOfLatestToast());
		waitFor(() -> confirmed.size() == 1);
		assertTrue(confirmed.get(0), confirmed.get(0).contains("status=3"));
		assertEquals(gems, AppBase.pushInfo.gemCount);
	}

	@Test
	public void gemPurchaseEndsUnpaid() {
		PaymentsActivity payments = buyFirstPack();
		LoginActivity login = signIn(payments, "nobody");
		waitFor(() -> "用户名不存在".equals(ShadowToast.getTextOfLatestToast()));
		back(login, payments);
		back(payments, gem);
		assertUnpaid();
		gem.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(gem.isFinishing());
		assertFalse(GemDialogActivity.isShowing);
	}

	@Test
	public void paidAnswerReachesConfirmAndGemCount() {
		PayServer.user = "tester";
		PayServer.balance = 100;
		PayServer.paid = true;
		PaymentsActivity payments = buyFirstPack();
		LoginActivity login = signIn(payments, "tester");
		waitFor(() -> login.isFinishing());
		handBack(payments, login);
		waitFor(() -> payments.isFinishing());
		handBack(gem, payments);
		assertEquals(gem.getString(R.string.payment_succeeded), ShadowToast.getTextOfLatestToast());
		assertEquals(gems + 10, AppBase.pushInfo.gemCount);
		waitFor(() -> confirmed.size() == 1);
		assertTrue(confirmed.get(0), confirmed.get(0).contains("status=1"));
		assertTrue(confirmed.get(0), confirmed.get(0).contains("gfanName=tester"));
	}

	@Test
	public void signedInAccountIsNeverCharged() {
		PayServer.user = "tester";
		PaymentsActivity payments = buyFirstPack();
		// no balance: the charge screen, whose G-coin exchange answers "not enough G coins"
		LoginActivity login = signIn(payments, "tester");
		waitFor(() -> login.isFinishing());
		handBack(payments, login);
		ChargeActivity charge = next(payments, ChargeActivity.class);
		ListView types = (ListView) ((ViewGroup) charge.findViewById(android.R.id.content)).getChildAt(0);
		int g = 0;
		while (!"g".equals(((IType) types.getAdapter().getItem(g + 1)).getId())) {
			g++;
		}
		types.performItemClick(null, g + 1, g + 1);
		waitFor(() -> charge.findViewById(3) != null);
		((EditText) charge.findViewById(3)).setText("1");
		charge.findViewById(7).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "您的G币余额不足".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		back(charge, payments);
		assertFalse(payments.isFinishing());
		// enough balance, but the payment from it answers unpaid
		PayServer.balance = 100;
		ListView ways = (ListView) ((ViewGroup) payments.findViewById(android.R.id.content)).getChildAt(0);
		ways.performItemClick(null, 1, 1);
		waitFor(() -> "抱歉，未知服务器端错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(payments.isFinishing());
		back(payments, gem);
		assertUnpaid();
	}

	/** The message the gem window shows in place of the packs. */
	static String shownMessage(GemDialogActivity window) {
		ViewGroup content = (ViewGroup) window.findViewById(R.id.content_layout);
		waitFor(() -> content.getChildAt(0) instanceof TextView);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void gameServerAnswersTheGemWindowChecks() {
		AppBase.instance.setPlayerId(7);
		server.createContext("/recharge4gfan/list", ex -> answer(ex, 500, "oops"));
		GemDialogActivity failed = start(GemDialogActivity.class);
		assertEquals(failed.getString(R.string.msg_error), shownMessage(failed));

		server.removeContext("/recharge4gfan/list");
		server.createContext("/recharge4gfan/list", ex -> answer(ex, 200, "{\"rechargeList\":[]}"));
		GemDialogActivity empty = start(GemDialogActivity.class);
		assertEquals(empty.getString(R.string.common_server_error), shownMessage(empty));

		server.removeContext("/recharge4gfan/list");
		server.createContext("/gfanorder/add", ex -> answer(ex, 200, "{}"));
		GemDialogActivity noOrder = start(GemDialogActivity.class);
		waitFor(() -> noOrder.findViewById(R.id.gem_shop_item_buy) != null);
		noOrder.findViewById(R.id.gem_shop_item_buy).performClick();
		waitFor(() -> noOrder.getString(R.string.error_dialog_title).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(noOrder).getNextStartedActivity());
	}

	@Test
	public void paypalNeverStartsSoTheWindowSaysSo() {
		AppBase.musicFlag = false;
		GemDialogActivity paypal = start(GemDialogActivity.class);
		waitFor(() -> paypal.findViewById(R.id.dialog_btn_confirm) != null);
		assertEquals(paypal.getString(R.string.msg_error_gem_load), shownMessage(paypal));
	}
}
