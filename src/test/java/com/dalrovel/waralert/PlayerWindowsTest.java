package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.CommentDialogActivity;
import com.dalrovel.waralert.activity.dialog.LegendDialogActivity;
import com.dalrovel.waralert.activity.dialog.MessageDialogActivity;
import com.dalrovel.waralert.activity.dialog.RankDialogActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.activity.dialog.StatusDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.layer.MainBackgroundLayer;
import com.dalrovel.waralert.model.ItemChange;
import com.dalrovel.waralert.scene.MainScene;
import com.dalrovel.waralert.scene.PvpScene;
import com.dalrovel.waralert.view.RankItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlayerWindowsTest extends PortWindowTestBase {

	@Test
	public void statusSpendsAttributePointsAndConfirms() {
		MainActivity main = homePort();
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
		clickEngine("showScoial");
		SocialDialogActivity social = next(main, SocialDialogActivity.class);
		waitFor(() -> AppBase.cityListA != null);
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

	@Test
	public void messagesListSendReplyAndClear() {
		answer("/add/comment", "{}");
		answer("/reply/comment", "{}");
		MainActivity main = homePort();
		clickEngine("showNews");
		MessageDialogActivity messages = next(main, MessageDialogActivity.class);
		waitFor(() -> AppBase.stageListA != null);
		assertFalse(loadingShown());
		assertEquals("Notice", ((TextView) row(messages, R.id.msg_listView, 0).findViewById(R.id.titleView)).getText().toString());
		// comments on the player's own wall: an empty text is refused, a comment sent, a reply sent
		tab(messages, R.id.packages_selection_controls, 3);
		waitFor(() -> messages.findViewById(R.id.button_msg_send) != null);
		click(messages, R.id.button_msg_send);
		assertEquals(messages.getString(R.string.msg_compose_invalid_content), lastToast());
		assertTrue(asked().isEmpty());
		((EditText) messages.findViewById(R.id.text_msg_content)).setText("Ahoy");
		click(messages, R.id.button_msg_send);
		waitFor(() -> AppBase.messageList.size() == 2);
		assertEquals("Ahoy", ((ItemChange) AppBase.messageList.get(0)).content);
		View reply = row(messages, R.id.list_message, 1).findViewById(R.id.button_resend);
		assertEquals(View.VISIBLE, reply.getVisibility());
		reply.performClick();
		((EditText) messages.findViewById(R.id.text_msg_content)).setText("Welcome");
		click(messages, R.id.button_msg_send);
		waitFor(() -> AppBase.messageList.size() == 3);
		assertEquals("[/add/comment, /reply/comment]", asked().toString());
		assertEquals(1, ((ItemChange) AppBase.messageList.get(0)).replyFlag);
		// back on the first tab, everything cleared
		tab(messages, R.id.packages_selection_controls, 1);
		click(messages, R.id.msg_list_action);
		click(messages, R.id.dialog_btn_confirm);
		waitFor(() -> AppBase.stageListA == null);
		assertEquals(messages.getString(R.string.str_msg_tip1), shownMessage(messages));
		back(messages);
		assertTrue(messages.isFinishing());
	}

	@Test
	public void commentOnAnotherPlayer() {
		answer("/add/comment", "{}");
		homePort();
		CommentDialogActivity comments = start(CommentDialogActivity.class, "2");
		waitFor(() -> AppBase.historyList != null);
		assertFalse(loadingShown());
		assertEquals("Hello", ((TextView) row(comments, R.id.list_message, 0).findViewById(R.id.text_msg_content)).getText().toString());
		((EditText) comments.findViewById(R.id.text_msg_content)).setText("Nice port");
		click(comments, R.id.button_msg_send);
		waitFor(() -> AppBase.historyList.size() == 2);
		assertEquals(2, ((ItemChange) AppBase.historyList.get(0)).ownerId);
		assertEquals("", text(comments, R.id.text_msg_content));
		// the player's own id opens no comment window
		assertTrue(start(CommentDialogActivity.class, "7").isFinishing());
	}

	private static final String FRIEND_REQUESTS = "{\"messages\": [{\"id\": 5, \"time\": \"now\", \"content\": \"P2 asks\", \"type\": 5, \"senderId\": 2},"
			+ " {\"id\": 6, \"time\": \"now\", \"content\": \"P3 asks\", \"type\": 5, \"senderId\": 3}]}";

	@Test
	public void friendRequestsAcceptedOrRefused() {
		answer("/message/notice/friend/other/list/", FRIEND_REQUESTS);
		answer("/friend/comfirm/", "{}");
		answer("/friend/refuse/", "{}");
		homePort();
		AppBase.cityListA = new java.util.ArrayList();
		MessageDialogActivity messages = start(MessageDialogActivity.class, "2");
		waitFor(() -> AppBase.stageListB != null);
		row(messages, R.id.msg_listView, 0).findViewById(R.id.acceptButton).performClick();
		waitFor(() -> AppBase.stageListB.size() == 1);
		assertEquals(messages.getString(R.string.notice30), lastToast());
		assertEquals(null, AppBase.cityListA);
		row(messages, R.id.msg_listView, 0).findViewById(R.id.declineButton).performClick();
		waitFor(() -> AppBase.stageListB.isEmpty());
		assertEquals(messages.getString(R.string.notice2), lastToast());
		assertEquals("[/message/notice/friend/other/list/7, /friend/comfirm/7/2/0, /friend/refuse/7/3/0]", asked().toString());
		assertEquals(messages.getString(R.string.str_msg_tip2), shownMessage(messages));
	}

	@Test
	public void messagesBranches() {
		homePort();
		// the lists cannot be had: said so in the window
		answer("/message/", null);
		answer("/get/comment/", null);
		MessageDialogActivity messages = start(MessageDialogActivity.class, "4");
		waitFor(() -> messages.getString(R.string.msg_error).equals(shownMessage(messages)));
		tab(messages, R.id.packages_selection_controls, 3);
		waitFor(() -> messages.getString(R.string.network_error).equals(shownMessage(messages)));
		tab(messages, R.id.packages_selection_controls, 1);
		waitFor(() -> messages.getString(R.string.str_msg_tip1).equals(shownMessage(messages)));
		// nothing to clear: no confirmation asked
		click(messages, R.id.msg_list_action);
		assertEquals(null, messages.findViewById(R.id.dialog_btn_confirm));
		// clearing fails: told, the messages stay
		server.removeContext("/message/");
		answer("/message/clearall/", null);
		tab(messages, R.id.packages_selection_controls, 4);
		waitFor(() -> AppBase.stageListC != null);
		click(messages, R.id.msg_list_action);
		click(messages, R.id.dialog_btn_confirm);
		waitFor(() -> messages.getString(R.string.network_error).equals(lastToast()));
		assertEquals(1, AppBase.stageListC.size());
		// a comment too long is refused; one the server refuses is not added
		server.removeContext("/get/comment/");
		answer("/add/comment", null);
		CommentDialogActivity comments = start(CommentDialogActivity.class, "2");
		waitFor(() -> AppBase.historyList != null);
		EditText input = (EditText) comments.findViewById(R.id.text_msg_content);
		input.setText(new String(new char[151]).replace('\0', 'a'));
		click(comments, R.id.button_msg_send);
		assertEquals(comments.getString(R.string.msg_compose_length_out_of_limit, 150), lastToast());
		input.setText("Ahoy");
		click(comments, R.id.button_msg_send);
		waitFor(() -> comments.getString(R.string.msg_card_exec_fail).equals(lastToast()));
		assertEquals(1, AppBase.historyList.size());
		assertEquals("[/add/comment]", asked().subList(asked().size() - 1, asked().size()).toString());
	}

	private static String rankList(int mineType, String name, int value) {
		return "{\"rankList\": {\"mineValue\": 7, \"mineType\": " + mineType + ", \"items\": [{\"playerOrder\": 1, \"isVip\": true,"
				+ " \"playerLevel\": 12, \"value\": " + value + ", \"name\": \"" + name + "\"}]}}";
	}

	@Test
	public void ranksHonourStreakAndLegend() {
		answer("/player/streak/rank/", rankList(2, "Streaker", 9));
		answer("/player/legend/rank/", rankList(3, "Legend", 4));
		MainActivity main = homePort();
		AppBase.pushInfo.level = 10;
		clickEngine("clickBuilding", 4);
		RankDialogActivity ranks = next(main, RankDialogActivity.class);
		waitFor(() -> AppBase.missionStoreA != null);
		assertFalse(loadingShown());
		assertEquals(ranks.getString(R.string.ship_rank_title), text(ranks, R.id.rank_title));
		View first = row(ranks, R.id.rank_list, 0);
		assertEquals("Captain", ((TextView) first.findViewById(R.id.titleView)).getText().toString());
		assertEquals("Lv.1", ((TextView) first.findViewById(R.id.levelView)).getText().toString());
		tab(ranks, R.id.rank_tab_panel, 2);
		waitFor(() -> AppBase.missionStoreB != null);
		assertEquals(ranks.getString(R.string.water_rank_title), text(ranks, R.id.rank_title));
		assertEquals("7", text(ranks, R.id.my_score_text));
		first = row(ranks, R.id.rank_list, 0);
		assertEquals("Streaker", ((TextView) first.findViewById(R.id.titleView)).getText().toString());
		assertEquals("9", ((TextView) first.findViewById(R.id.countView)).getText().toString());
		tab(ranks, R.id.rank_tab_panel, 3);
		waitFor(() -> AppBase.missionStoreC != null);
		assertEquals(ranks.getString(R.string.boss_rank_title), text(ranks, R.id.rank_title));
		assertEquals("Legend", ((TextView) row(ranks, R.id.rank_list, 0).findViewById(R.id.titleView)).getText().toString());
		back(ranks);
		assertTrue(ranks.isFinishing());
	}

	private static final String LEGEND = "{\"legendData\": {\"id\": 3, \"type\": 0, \"maxAtkCount\": 5, \"curAtkCount\": %d,"
			+ " \"order\": 5, \"streakWin\": 0, \"mapOrder\": 4, \"rewards\": [], \"playerLegendVOs\": ["
			+ "{\"id\": 11, \"playerId\": 2, \"name\": \"Above\", \"vipStatus\": 0, \"level\": 9, \"order\": 4, \"mapOrder\": 3, \"avatarId\": 0},"
			+ "{\"id\": 12, \"playerId\": 3, \"name\": \"Captain\", \"vipStatus\": 0, \"level\": 1, \"order\": 5, \"mapOrder\": 4, \"avatarId\": 0},"
			+ "{\"id\": 13, \"playerId\": 4, \"name\": \"Far\", \"vipStatus\": 0, \"level\": 9, \"order\": 1, \"mapOrder\": 1, \"avatarId\": 0}]}}";

	/** The legend map's entry for the player of that name. */
	private static View legendRow(Activity legend, String name) {
		ViewGroup map = (ViewGroup) legend.findViewById(2131362126);
		for (int i = 0; i < map.getChildCount(); i++) {
			View row = map.getChildAt(i);
			if (row instanceof RankItemView && name.equals(((TextView) row.findViewById(R.id.rank_item_name)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void attackALegendFromItsRow() {
		answer("/player/legend/getdata/", String.format(LEGEND, 5));
		MainActivity main = homePort();
		// the legend building opens for level 10 on: its click as the layer takes it; closed with Back it plays nothing
		MainBackgroundLayer port = (MainBackgroundLayer) AppBase.getCurrentScene().getBackgroundLayer();
		port.clickBuilding(5);
		LegendDialogActivity unused = opened(main, LegendDialogActivity.class);
		back(unused);
		handBack(main, unused);
		assertTrue(AppBase.getCurrentScene() instanceof MainScene);
		port.clickBuilding(5);
		LegendDialogActivity legend = opened(main, LegendDialogActivity.class);
		waitFor(() -> AppBase.resourceCounter != null);
		legendRow(legend, "Above").findViewById(R.id.rank_item_challenge).performClick();
		waitFor(() -> legend.isFinishing());
		assertEquals(3, AppBase.battleState.seqs.size());
		handBack(main, legend);
		assertTrue(AppBase.getCurrentScene() instanceof PvpScene);
	}

	@Test
	public void legendRowBranches() {
		answer("/player/legend/getdata/", String.format(LEGEND, 0));
		answer("/attack/new/legend/", null);
		homePort();
		LegendDialogActivity legend = start(LegendDialogActivity.class);
		waitFor(() -> AppBase.resourceCounter != null);
		// the player's own entry and those below cannot be challenged; one not on the stage before is refused
		assertTrue(!legendRow(legend, "Captain").findViewById(R.id.rank_item_challenge).isClickable());
		legendRow(legend, "Far").findViewById(R.id.rank_item_challenge).performClick();
		assertEquals(legend.getString(R.string.legend_expred), lastToast());
		// no attack left: the ticket prop is offered
		legendRow(legend, "Above").findViewById(R.id.rank_item_challenge).performClick();
		waitFor(() -> legend.findViewById(R.id.dialog_btn_confirm) != null);
		// the attack fails: told, and the legend asked again
		AppBase.resourceCounter.curAtkCount = 1;
		legendRow(legend, "Above").findViewById(R.id.rank_item_challenge).performClick();
		waitFor(() -> asked().size() == 3);
		assertEquals("/attack/new/legend/3/11/7/0", asked().get(1));
		assertEquals(legend.getString(R.string.notice7), lastToast());
		assertTrue(!legend.isFinishing());
	}

	@Test
	public void attackNoticeViewOrExchange() {
		answer("/message/attack/list/", "{\"messages\": [{\"id\": 1, \"time\": \"now\", \"content\": \"P2 attacked\", \"type\": 3, \"senderId\": 2}]}");
		answer("/attack/player/", "{\"errorCode\": 102}");
		homePort();
		MessageDialogActivity messages = start(MessageDialogActivity.class, "1");
		waitFor(() -> AppBase.stageListA != null);
		// the attacker cannot be fought back now: told
		row(messages, R.id.msg_listView, 0).findViewById(R.id.declineButton).performClick();
		waitFor(() -> messages.getString(R.string.notice6).equals(lastToast()));
		// fought back: the window closes for the battle
		server.removeContext("/attack/player/");
		row(messages, R.id.msg_listView, 0).findViewById(R.id.declineButton).performClick();
		waitFor(() -> messages.isFinishing());
		assertEquals(2, shadowOf(messages).getResultIntent().getIntExtra("actionType", 0));
		assertEquals(3, AppBase.battleState.seqs.size());
		// viewed: the window closes for the visit
		MessageDialogActivity again = start(MessageDialogActivity.class, "1");
		row(again, R.id.msg_listView, 0).findViewById(R.id.acceptButton).performClick();
		waitFor(() -> again.isFinishing());
		assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("actionType", 0));
		assertEquals(2, AppBase.armyData.playerId);
	}

	@Test
	public void rankBranches() {
		answer("/player/honour/rank/", null);
		homePort();
		// below level 10 only the honour list; it cannot be had: told
		RankDialogActivity failed = start(RankDialogActivity.class);
		assertEquals(1, ((ViewGroup) failed.findViewById(R.id.rank_tab_panel)).getChildCount());
		waitFor(() -> failed.getString(R.string.network_error_rank).equals(lastToast()));
		// an empty list: nothing to reach
		server.removeContext("/player/honour/rank/");
		answer("/player/honour/rank/", "{\"rankList\": {\"mineValue\": 0, \"mineType\": 0, \"items\": []}}");
		AppBase.pushInfo.level = 10;
		RankDialogActivity empty = start(RankDialogActivity.class);
		waitFor(() -> empty.getString(R.string.state_cannot_reach).equals(lastToast()));
		// the streak list is shown all the same
		answer("/player/streak/rank/", rankList(2, "Streaker", 9));
		tab(empty, R.id.rank_tab_panel, 2);
		waitFor(() -> AppBase.missionStoreB != null);
		assertEquals("Streaker", ((TextView) row(empty, R.id.rank_list, 0).findViewById(R.id.titleView)).getText().toString());
	}
}
