// The start command, not a test: runs the launcher (LoadingActivity) under Robolectric against the game-server
// stand-in and prints what each screen shows (the activity, its views and texts, and on the home port the
// running scene and its layers), from the loading screen to the home port. Run it only when asked:
//   mvn -B -q test -Dtest=StartTour [-Dtour.name=NAME] [-Dtour.player=ID]
// Without tour.player it is a first start: a new player, the first camp, the first sex and avatar, the name
// tour.name (default Blackbeard; a name of the wrong length is refused and the tour ends there), the welcome.
// With tour.player it is a returning start of that stored player id (13 is a frozen account).
// Surefire's default includes (*Test, Test*, *Tests, *TestCase) leave it out of `mvn test`.
package com.dalrovel.waralert.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.waralert.GameTestBase;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.LoadingActivity;
import com.dalrovel.waralert.activity.MainActivity;
import com.dalrovel.waralert.activity.dialog.ChooseCampDialogActivity;
import com.dalrovel.waralert.activity.dialog.StartSailDialogActivity;
import com.dalrovel.waralert.activity.dialog.WelcomeDialogActivity;
import com.dalrovel.waralert.app.AppBase;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StartTour extends GameTestBase {

	@Test
	public void tour() {
		String player = System.getProperty("tour.player", "");
		if (!player.isEmpty()) {
			AppBase.instance.setPlayerId(Integer.parseInt(player));
			AppBase.instance.setTrigGame(false);
		}
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor(() -> loading.isFinishing() || loading.findViewById(R.id.dialog_btn_confirm) != null);
		show(loading);
		if (!loading.isFinishing()) {
			System.out.println("(the loading screen stays: a choice dialog is up)");
			return;
		}
		Activity last = loading;
		if (shadowOf(loading).peekNextStartedActivity().getComponent().getClassName()
				.equals(ChooseCampDialogActivity.class.getName())) {
			ChooseCampDialogActivity camp = next(loading, ChooseCampDialogActivity.class);
			show(camp);
			click(camp, R.id.firstCampIcon);
			click(camp, R.id.firstCampButton);
			StartSailDialogActivity sail = next(camp, StartSailDialogActivity.class);
			show(sail);
			click(sail, R.id.prev_button);
			click(sail, 1);
			String name = System.getProperty("tour.name", "Blackbeard");
			System.out.println("> name \"" + name + "\"");
			((EditText) sail.findViewById(R.id.enter_pilot_name)).setText(name);
			click(sail, R.id.button_enter);
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("(refused: " + ShadowToast.getTextOfLatestToast() + ")");
				return;
			}
			waitFor(sail::isFinishing);
			WelcomeDialogActivity welcome = next(sail, WelcomeDialogActivity.class);
			show(welcome);
			click(welcome, R.id.welcome_enter_button);
			last = welcome;
		}
		MainActivity main = next(last, MainActivity.class);
		waitFor(() -> main.mainLayer != null && Director.getInstance().getRunningScene() == main.mainLayer);
		show(main);
		System.out.println("scene " + main.mainLayer.getClass().getSimpleName());
		for (Node layer : main.mainLayer.getChildren()) {
			List<String> texts = new ArrayList<String>();
			int[] counts = new int[2];
			walk(layer, texts, counts);
			System.out.println("  layer " + layer.getClass().getSimpleName() + ": " + counts[0] + " nodes, "
					+ counts[1] + " buttons, labels " + texts);
		}
	}

	private static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		System.out.println("> click " + (id > 0xffff ? activity.getResources().getResourceEntryName(id) : "#" + id));
		view.performClick();
	}

	private static void walk(Node node, List<String> texts, int[] counts) {
		counts[0]++;
		if (node instanceof Button) {
			counts[1]++;
		}
		if (node instanceof Label && !((Label) node).getText().isEmpty()) {
			texts.add(((Label) node).getText());
		}
		for (Node child : node.getChildren()) {
			walk(child, texts, counts);
		}
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		show(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static void show(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() > 0xffff) {
			line.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
		} else if (view.getId() > 0) {
			line.append(" #").append(view.getId());
		}
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ProgressBar) {
			line.append(" progress ").append(((ProgressBar) view).getProgress());
		}
		if (view.getVisibility() != View.VISIBLE) {
			line.append(" (hidden)");
		}
		if (view.getId() != android.R.id.content) {
			System.out.println(line);
		}
		if (view instanceof ViewGroup && (view.getId() <= 0 || view.getId() > 0xffff)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				show(group.getChildAt(i), view.getId() == android.R.id.content ? indent : indent + "  ");
			}
		}
	}
}
