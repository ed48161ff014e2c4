package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.StatusDialogActivity;
import com.dalrovel.waralert.app.AppBase;

import org.junit.Test;

public class PlayerWindowsTest extends PortWindowTestBase {

	@Test
	public void statusSpendsAttributePointsAndConfirms() {
		MainActivity main = homePort();
		StatusDialogActivity.isShowing = false;
		AppBase.pushInfo.attrValue = 2;
		answer("/player/base/allotAttr/", "{}");
		clickEngine("showStatus");
		StatusDialogActivity status = next(main, StatusDialogActivity.class);
		click(status, R.id.playerProfile_add1Button);
		click(status, R.id.playerProfile_add3Button);
		click(status, R.id.playerProfile_add2Button);
		assertEquals(0, AppBase.pushInfo.attrValue);
		back(status);
		waitFor(() -> status.isFinishing());
		assertEquals("[/player/base/allotAttr/7/1/0/1/0]", asked().toString());
		assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
	}

	private StatusDialogActivity openStatus() {
		MainActivity main = homePort();
		StatusDialogActivity.isShowing = false;
		clickEngine("showStatus");
		return next(main, StatusDialogActivity.class);
	}

	@Test
	public void statusAttributePointsBranches() {
		// no point to spend: refused, and closing sends nothing
		StatusDialogActivity status = openStatus();
		AppBase.pushInfo.attrValue = 0;
		click(status, R.id.playerProfile_add1Button);
		assertEquals(status.getString(R.string.status_no_attribute_point), lastToast());
		back(status);
		assertTrue(status.isFinishing());
		// the server refuses the allotment: told, and the window closes without RESULT_OK
		answer("/player/base/allotAttr/", null);
		StatusDialogActivity refused = start(StatusDialogActivity.class, "0");
		AppBase.pushInfo.attrValue = 1;
		click(refused, R.id.playerProfile_add2Button);
		back(refused);
		waitFor(() -> refused.isFinishing());
		assertEquals(refused.getString(R.string.dialog_error_fail), lastToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
		// the extra points prop: its offer, bought, adds the points and costs its price
		StatusDialogActivity buying = start(StatusDialogActivity.class, "0");
		int coins = AppBase.pushInfo.coinCount;
		AppBase.pushInfo.attrValue = 0;
		click(buying, R.id.playerProfile_cancelButton);
		waitFor(() -> buying.findViewById(R.id.dialog_btn_confirm) != null);
		click(buying, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.pushInfo.attrValue == 1);
		assertEquals(coins - 5, AppBase.pushInfo.coinCount);
		assertEquals(String.valueOf(coins - 5), text(buying, R.id.gold_text));
	}

	@Test
	public void statusVipTime() {
		// a VIP sees the time left, brought up to date by the server
		answer("/player/base/getviptime/", "{\"vipRemainTime\": 7200}");
		MainActivity main = homePort();
		AppBase.pushInfo.vipStatus = 1;
		AppBase.pushInfo.vipRemainTime = 60;
		StatusDialogActivity.isShowing = false;
		clickEngine("showStatus");
		StatusDialogActivity status = next(main, StatusDialogActivity.class);
		waitFor(() -> AppBase.pushInfo.vipRemainTime == 7200);
		assertEquals(status.getString(R.string.vip_remain_hour, TimeFormatter.formatDuration(7200)),
				text(status, R.id.lock_time_remain));
		// the server says the VIP time is over: no longer VIP, the time hidden
		server.removeContext("/player/base/getviptime/");
		StatusDialogActivity ended = start(StatusDialogActivity.class, "0");
		waitFor(() -> AppBase.pushInfo.vipStatus == 0);
		assertEquals(android.view.View.INVISIBLE, ended.findViewById(R.id.lock_time_remain).getVisibility());
		// not a VIP: nothing asked
		AppBase.pushInfo.vipRemainTime = 0;
		AppBase.pushInfo.vipStatus = 1;
		start(StatusDialogActivity.class, "0");
		assertEquals(0, AppBase.pushInfo.vipStatus);
	}

	@Test
	public void statusResetUsesOrOffersTheResetProp() {
		// the player holds the reset prop: fight properties come back and are shown
		StatusDialogActivity status = openStatus();
		AppBase.pushInfo.atkValue = 99;
		click(status, R.id.playerProfile_okButton);
		waitFor(() -> AppBase.pushInfo.atkValue == 10);
		// the player lacks it: the prop is offered, bought and used
		answer("/player/base/resetattr/", "{\"props\": {\"id\": 30, \"name\": \"Reset\", \"priceCount\": 8}}");
		AppBase.pushInfo.atkValue = 99;
		int coins = AppBase.pushInfo.coinCount;
		click(status, R.id.playerProfile_okButton);
		waitFor(() -> status.findViewById(R.id.dialog_btn_confirm) != null);
		assertEquals(99, AppBase.pushInfo.atkValue);
		click(status, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.pushInfo.atkValue == 10);
		assertEquals(coins - 8, AppBase.pushInfo.coinCount);
		// buying fails on the server: told, nothing taken
		answer("/store/props/buyanduse/resetattr/", "{}");
		click(status, R.id.playerProfile_okButton);
		waitFor(() -> status.findViewById(R.id.dialog_btn_confirm) != null);
		click(status, R.id.dialog_btn_confirm);
		waitFor(() -> status.getString(R.string.dialog_error_fail).equals(lastToast()));
		assertEquals(coins - 8, AppBase.pushInfo.coinCount);
	}
}
