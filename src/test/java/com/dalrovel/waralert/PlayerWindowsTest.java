package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.activity.dialog.StatusDialogActivity;
import com.dalrovel.waralert.app.AppBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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

	@Test
	public void socialListsPageThroughAndDelete() {
		answer("/friend/list/", "{\"friends\": " + players(4) + "}");
		answer("/friend/delete/", "{}");
		answer("/player/enemy/delete/", "{}");
		MainActivity main = homePort();
		AppBase.pushInfo.friendCount = 4;
		SocialDialogActivity.isActive = false;
		SocialDialogActivity.pageCount = 0;
		clickEngine("showScoial");
		SocialDialogActivity social = next(main, SocialDialogActivity.class);
		waitFor(() -> social.findViewById(R.id.listview).getParent() != null
				&& ((ListView) social.findViewById(R.id.listview)).getAdapter() != null);
		// four friends on two pages of three
		assertEquals(2, ((ListView) social.findViewById(R.id.listview)).getAdapter().getCount());
		ViewGroup second = (ViewGroup) row(social, R.id.listview, 1);
		assertEquals("P5", ((TextView) second.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
		assertEquals(View.INVISIBLE, second.getChildAt(1).getVisibility());
		// delete mode, then delete the second friend
		click(social, R.id.playerList_actionButton);
		View card = ((ViewGroup) row(social, R.id.listview, 0)).getChildAt(1);
		card.findViewById(R.id.actionIcon).performClick();
		click(social, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.cityListA.size() == 3);
		assertEquals("[/friend/list/7, /friend/delete/7/3]", asked().toString());
		assertEquals(3, AppBase.pushInfo.friendCount);
		assertEquals(1, ((ListView) social.findViewById(R.id.listview)).getAdapter().getCount());
		// enemies, one deleted, then recommended players
		tab(social, R.id.tab_container, 2);
		waitFor(() -> AppBase.cityListB != null);
		View enemy = row(social, R.id.listview, 0);
		assertEquals("Friend", ((TextView) enemy.findViewById(R.id.titleView)).getText().toString());
		enemy.findViewById(R.id.actionIcon).performClick();
		click(social, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.cityListB.isEmpty());
		assertEquals(social.getString(R.string.no_social_request_list), shownMessage(social));
		assertEquals("/player/enemy/delete/7/2", asked().get(2));
		tab(social, R.id.tab_container, 3);
		waitFor(() -> AppBase.cityListC != null);
		assertEquals(1, ((ListView) social.findViewById(R.id.listview)).getAdapter().getCount());
		back(social);
		assertTrue(social.isFinishing());
	}

	@Test
	public void socialBranches() {
		homePort();
		SocialDialogActivity.pageCount = 0;
		// no friends: said so, nothing asked
		AppBase.pushInfo.friendCount = 0;
		answer("/friend/list/", null);
		SocialDialogActivity none = start(SocialDialogActivity.class);
		assertEquals(none.getString(R.string.no_social_request), shownMessage(none));
		assertTrue(asked().isEmpty());
		// the friends list cannot be had: told
		AppBase.pushInfo.friendCount = 1;
		SocialDialogActivity failed = start(SocialDialogActivity.class);
		waitFor(() -> failed.getString(R.string.error_invalid_network_message).equals(lastToast()));
		// deleting fails: told, the friend stays
		server.removeContext("/friend/list/");
		answer("/friend/delete/", null);
		SocialDialogActivity social = start(SocialDialogActivity.class);
		waitFor(() -> AppBase.cityListA != null);
		click(social, R.id.playerList_actionButton);
		ShadowToast.reset();
		row(social, R.id.listview, 0).findViewById(R.id.actionIcon).performClick();
		click(social, R.id.dialog_btn_confirm);
		waitFor(() -> lastToast() != null);
		assertEquals(social.getString(R.string.error_invalid_network_message), lastToast());
		assertEquals(1, AppBase.cityListA.size());
		assertEquals(1, AppBase.pushInfo.friendCount);
		// a friend's card visits the friend: the window closes for the visit
		row(social, R.id.listview, 0).findViewById(R.id.avatarView).performClick();
		waitFor(() -> social.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(social).getResultCode());
		assertEquals(2, AppBase.armyData.playerId);
	}
}
