package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.MissionListDialogActivity;
import com.dalrovel.waralert.activity.mission.BuildingMissionActiviy;
import com.dalrovel.waralert.activity.mission.CommonMissionActivity;
import com.dalrovel.waralert.activity.mission.DonateCoinActivity;
import com.dalrovel.waralert.activity.mission.FightTrainingActivity;
import com.dalrovel.waralert.activity.mission.FreeGemsActivity;
import com.dalrovel.waralert.activity.mission.HelpBerdyActivity;
import com.dalrovel.waralert.activity.mission.MissionBaseActivity;
import com.dalrovel.waralert.activity.mission.RateActivity;
import com.dalrovel.waralert.activity.mission.ReceiveBlessActivity;
import com.dalrovel.waralert.activity.mission.SetSailActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.MissionCacheManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MissionTest extends PortWindowTestBase {

	/** A mission as the server sends it; progress is a JSON array or null. */
	static String mission(int id, int skipPrice, String progress) {
		return "{\"id\": " + id + ", \"missionId\": " + id + ", \"title\": \"M" + id + "\", \"desc\": \"\", \"type\": 0,"
				+ " \"nextMissionId\": 0, \"skipPrice\": " + skipPrice + ", \"rewardCoinCount\": 10, \"rewardGemCount\": 0, \"status\": 0"
				+ (progress == null ? "" : ", \"progressItems\": " + progress) + "}";
	}

	@Test
	public void missionsOpenActAndComplete() {
		answer("/mission/list/", "{\"mission_list\": [" + mission(99, 0, null) + ", " + mission(236, 0, null) + "]}");
		answer("/mission/donate/", "{}");
		answer("/mission/get/missionid/", "{\"single_mission\": " + mission(1, 0, "[{\"id\": 1, \"desc\": \"Sail\", \"count\": 1}]") + "}");
		MainActivity main = homePort();
		waitFor(() -> MissionCacheManager.getMissionById(99) != null);
		// the donate mission's icon on the home port: donating completes it
		int coins = AppBase.pushInfo.coinCount;
		clickEngine("clickMissionOperaBtn", 12, 99);
		DonateCoinActivity donate = next(main, DonateCoinActivity.class);
		assertEquals("M99", text(donate, R.id.mission_title));
		click(donate, R.id.mission_confirm_button);
		waitFor(() -> donate.isFinishing());
		assertEquals(coins - 200, AppBase.pushInfo.coinCount);
		assertEquals(1, MissionCacheManager.getMissionById(99).state);
		// the mission list: a row opens its mission, which the server describes; setting sail completes it
		MissionListDialogActivity list = start(MissionListDialogActivity.class);
		waitFor(() -> AppBase.pendingPvp != null);
		assertFalse(loadingShown());
		row(list, R.id.list_view, 0).findViewById(R.id.actionButton).performClick();
		assertTrue(list.isFinishing());
		SetSailActivity sail = next(main, SetSailActivity.class);
		waitFor(() -> "M1".equals(text(sail, R.id.mission_title)));
		click(sail, R.id.mission_confirm_button);
		waitFor(() -> sail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sail).getResultCode());
		assertEquals(1, AppBase.pushInfo.boat.id);
		assertEquals("[/mission/donate/7/99, /mission/get/missionid/7/1]", asked().subList(1, 3).toString());
	}

	/** Opens the mission window as the program does (the class the cache manager names, the id as the only param). */
	private MissionBaseActivity open(Class<? extends MissionBaseActivity> type, int id) {
		MissionBaseActivity window = start(type, String.valueOf(id));
		waitFor(() -> ("M" + id).equals(text(window, R.id.mission_title)));
		return window;
	}

	@Test
	public void eachMissionWindowActs() {
		answer("/mission/list/", "{\"mission_list\": [" + mission(10, 0, null) + ", " + mission(236, 0, null) + ", "
				+ mission(5, 0, null) + ", " + mission(20, 0, null) + ", " + mission(21, 0, null) + ", " + mission(1, 0, null) + "]}");
		answer("/mission/get/missionid/", null);
		answer("/mission/receivebless/", "{}");
		homePort();
		waitFor(() -> MissionCacheManager.getMissionById(21) != null);
		assertEquals(FightTrainingActivity.class, MissionCacheManager.getMissionActivityClass(10));
		assertEquals(ReceiveBlessActivity.class, MissionCacheManager.getMissionActivityClass(236));
		assertEquals(CommonMissionActivity.class, MissionCacheManager.getMissionActivityClass(5));
		// fight training, a common mission and a building mission complete on their button
		for (Object[] done : new Object[][] { { FightTrainingActivity.class, 10 }, { CommonMissionActivity.class, 5 },
				{ BuildingMissionActiviy.class, 20 } }) {
			MissionBaseActivity window = open((Class<? extends MissionBaseActivity>) done[0], (Integer) done[1]);
			click(window, R.id.mission_confirm_button);
			assertTrue(window.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
		}
		// receiving the bless asks the server, then the mission is ready
		MissionBaseActivity bless = open(ReceiveBlessActivity.class, 236);
		click(bless, R.id.mission_confirm_button);
		waitFor(() -> bless.isFinishing());
		assertEquals(1, MissionCacheManager.getMissionById(236).state);
		assertEquals("[/mission/list/7, /mission/receivebless/7/236]", asked().toString());
		// setting sail completes a mission with no progress items too
		MissionBaseActivity sail = open(SetSailActivity.class, 1);
		click(sail, R.id.mission_confirm_button);
		waitFor(() -> sail.isFinishing());
		// helping Berdy completes it; the window stays until closed
		MissionBaseActivity berdy = open(HelpBerdyActivity.class, 21);
		click(berdy, R.id.mission_confirm_button);
		assertTrue(!berdy.isFinishing());
		back(berdy);
		assertEquals(Activity.RESULT_OK, shadowOf(berdy).getResultCode());
		// free gems is always asked from the server, then opens the offer wall and closes
		server.removeContext("/mission/get/missionid/");
		MissionBaseActivity gems = start(FreeGemsActivity.class, "402");
		waitFor(() -> "Mission".equals(text(gems, R.id.mission_title)));
		click(gems, R.id.mission_confirm_button);
		assertTrue(gems.isFinishing());
		// the rate mission (401) is never parsed: its window has no mission to show
		MissionBaseActivity rate = start(RateActivity.class, "401");
		waitFor(() -> rate.getString(2131099888).equals(lastToast()));
	}

	@Test
	public void missionBranches() {
		answer("/mission/list/", "{\"mission_list\": [" + mission(350, 0, null) + ", " + mission(30, 50, null) + ", "
				+ mission(31, 5, null) + ", " + mission(99, 0, null) + "]}");
		answer("/mission/skip/", "{}");
		answer("/mission/donate/", null);
		answer("/mission/get/missionid/", null);
		homePort();
		waitFor(() -> MissionCacheManager.getMissionById(99) != null);
		// a mission of no known kind gets no icon, the others do
		assertNotNull(engineButton(AppBase.getCurrentScene(), "clickMissionOperaBtn", 12, 30));
		// skipping costs more gems than the player has: the gem offer, nothing asked
		MissionBaseActivity dear = open(CommonMissionActivity.class, 30);
		click(dear, R.id.mission_speed_button);
		assertTrue(dear.findViewById(R.id.dialog_btn_confirm) != null);
		// skipping paid: gems taken, the reward given, and the mission done
		int gems = AppBase.pushInfo.gemCount;
		int coins = AppBase.pushInfo.coinCount;
		MissionBaseActivity paid = open(CommonMissionActivity.class, 31);
		click(paid, R.id.mission_speed_button);
		waitFor(() -> paid.findViewById(R.id.okButton) != null);
		assertEquals(gems - 5, AppBase.pushInfo.gemCount);
		assertEquals(coins + 10, AppBase.pushInfo.coinCount);
		click(paid, R.id.okButton);
		assertTrue(paid.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
		assertEquals(null, MissionCacheManager.getMissionById(31));
		// donating fails: told, the window stays; without 200 coins the coin prop is offered
		MissionBaseActivity donate = open(DonateCoinActivity.class, 99);
		click(donate, R.id.mission_confirm_button);
		waitFor(() -> donate.getString(R.string.error_invalid_network_message).equals(lastToast()));
		assertTrue(!donate.isFinishing());
		assertEquals(coins + 10, AppBase.pushInfo.coinCount);
		AppBase.pushInfo.coinCount = 199;
		click(donate, R.id.mission_confirm_button);
		waitFor(() -> donate.findViewById(R.id.dialog_btn_confirm) != null);
		// no mission id: the window closes; a mission that cannot be had: told
		assertTrue(start(CommonMissionActivity.class, "0").isFinishing());
		ShadowToast.reset();
		MissionBaseActivity missing = start(CommonMissionActivity.class, "77");
		waitFor(() -> missing.getString(R.string.error_invalid_network_message).equals(lastToast()));
		assertEquals("[/mission/list/7, /mission/skip/7/31, /mission/donate/7/99, /mission/get/missionid/7/77]", asked().toString());
	}
}
