package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.SocialDialogActivity;
import com.dalrovel.waralert.activity.mission.FreeGemsActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.resource.MissionCacheManager;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Facebook share and invite with the sign-in refused, and the offer wall that gives no points. */
public class FacebookTest extends GameTestBase {
	/** Facebook as the stand-in, refusing sign-in, that notes what would be posted. */
	static class RecordingFacebook extends com.b.a.b_2 {
		final List<Bundle> posts = new CopyOnWriteArrayList<>();

		RecordingFacebook() {
			super("test");
		}

		@Override
		public String a(String graphPath, Bundle params, String httpMethod) throws java.io.IOException {
			posts.add(params);
			return super.a(graphPath, params, httpMethod);
		}
	}

	RecordingFacebook facebook = new RecordingFacebook();
	/** The paths of the requests the game server got for the Facebook mission and the offer-wall points. */
	final List<String> requests = new CopyOnWriteArrayList<>();
	MainActivity main;

	@Before
	public void recordRequests() throws Exception {
		java.lang.reflect.Field f = AppBase.class.getDeclaredField("facebook");
		f.setAccessible(true);
		f.set(null, facebook);
		SocialDialogActivity.isActive = false;
		for (String path : new String[] {"/mission/updatefacebook", "/player/wps"}) {
			server.createContext(path, ex -> {
				requests.add(ex.getRequestURI().getPath());
				GemsTest.answer(ex, 200, "{}");
			});
		}
		main = homePort();
	}

	@Test
	public void levelUpShareIsNotPostedWithoutSignIn() {
		AppBase.pushInfo.upgradeExpValue = 50;
		AppBase.pushInfo.expValue = 50;
		AppBase.getCurrentScene().refreshData();
		waitFor(() -> main.findViewById(R.id.shareButton) != null);
		assertEquals("1", ((TextView) main.findViewById(R.id.levelView)).getText().toString());
		main.findViewById(R.id.shareButton).performClick();
		waitFor(() -> main.findViewById(R.id.shareButton) == null);
		assertTrue(facebook.posts.isEmpty());
		assertTrue(requests.isEmpty());
	}

	@Test
	public void inviteIsNotPostedWithoutSignIn() {
		AppBase.pushInfo.uponId = "AB12C";
		clickEngine("showScoial");
		SocialDialogActivity social = opened(main, SocialDialogActivity.class);
		EconomyTest.tab(social, R.id.tab_container, 4);
		assertNotNull(social.findViewById(R.id.invite_facebook));
		social.findViewById(R.id.invite_facebook).performClick();
		assertTrue(facebook.posts.isEmpty());
		assertNotNull(social.findViewById(R.id.invite_facebook));
		// the e-mail invitation carries the player's invite code
		social.findViewById(R.id.invite_email).performClick();
		Intent mail = shadowOf(social).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("AB12C"));
	}

	@Test
	public void offerWallGivesNoPoints() {
		int gems = AppBase.pushInfo.gemCount;
		main.startForResult(MissionCacheManager.getMissionActivityClass(402), 1, "402");
		FreeGemsActivity freeGems = next(main, FreeGemsActivity.class);
		waitFor(() -> "Mission".equals(text(freeGems, R.id.mission_title)));
		EconomyTest.press(freeGems, R.id.mission_confirm_button);
		waitFor(() -> freeGems.isFinishing());
		assertTrue(requests.isEmpty());
		assertEquals(gems, AppBase.pushInfo.gemCount);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
