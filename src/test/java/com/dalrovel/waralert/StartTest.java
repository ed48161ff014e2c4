package com.dalrovel.waralert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.ChooseCampDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.scene.MainScene;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

	@Test
	public void firstStartRegistersAndChoosesCamp() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing());
		assertEquals(1001, AppBase.instance.getPlayerId());
		next(loading, ChooseCampDialogActivity.class);
	}

	@Test
	public void returningStartGoesToHomePort() {
		AppBase.instance.setPlayerId(7);
		AppBase.instance.setTrigGame(false);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing());
		MainActivity main = next(loading, MainActivity.class);
		waitFor(() -> Director.getInstance().getRunningScene() instanceof MainScene);
		assertEquals(7, AppBase.pushInfo.id);
	}
}
