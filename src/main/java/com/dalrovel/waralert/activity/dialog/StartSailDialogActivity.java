/*
 * Builds a pilot setup screen: a name field plus a two-row grid of twelve icons whose drawables
 * depend on AppBase.pushInfo.gender. onCreate resets gender to -1 and avatarId to 0, fills
 * iconResIds through loadIconIds, wires the buttons and then lays out the grid, so the icons shown
 * at start come from the fallback branch of loadIconIds. updateSelection shows the badge only on
 * the view whose id equals selectedId; views get ids 1 to 12, so selectedId uses that range, not
 * array indexes.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.activity.BaseActivity;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.view.IconPairView;

public class StartSailDialogActivity extends BaseActivity {

	public static boolean isActive = false;

	String tag = "StartSailDialogActivity";

	EditText inputField;

	RelativeLayout gridLayout;
	RelativeLayout footerLayout;

	ImageView prevButton;
	ImageView nextButton;

	Button confirmButton;
	Button cancelButton;

	/**
	 * Filled during buildIconGrid only when gender is 0 or 1; otherwise its entries stay null.
	 */
	IconPairView[] iconViews;
	/**
	 * Twelve drawable ids; index i feeds grid cell i.
	 */
	int[] iconResIds;

	/**
	 * Compared against view ids, which run from 1 to 12.
	 */
	int selectedId;

	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public final void close() {
	}

	public final void loadIconIds() {
		// Gender 0 and gender 1 each get six pilots, three fighters and three badges of one
		// faction; any other value mixes the six pilots of each faction.
		if (AppBase.pushInfo.gender == 0) {
			iconResIds[0] = R.drawable.icon_faction_uaf_pilot1;
			iconResIds[1] = R.drawable.icon_faction_uaf_pilot2;
			iconResIds[2] = R.drawable.icon_faction_uaf_pilot3;
			iconResIds[3] = R.drawable.icon_faction_uaf_pilot4;
			iconResIds[4] = R.drawable.icon_faction_uaf_pilot5;
			iconResIds[5] = R.drawable.icon_faction_uaf_pilot6;
			iconResIds[6] = R.drawable.icon_faction_uaf_fighter1;
			iconResIds[7] = R.drawable.icon_faction_uaf_fighter2;
			iconResIds[8] = R.drawable.icon_faction_uaf_fighter3;
			iconResIds[9] = R.drawable.icon_badge_param_str;
			iconResIds[10] = R.drawable.icon_badge_param_agi;
			iconResIds[11] = R.drawable.icon_badge_param_int;
		} else if (AppBase.pushInfo.gender == 1) {
			iconResIds[0] = R.drawable.icon_faction_ulf_pilot1;
			iconResIds[1] = R.drawable.icon_faction_ulf_pilot2;
			iconResIds[2] = R.drawable.icon_faction_ulf_pilot3;
			iconResIds[3] = R.drawable.icon_faction_ulf_pilot4;
			iconResIds[4] = R.drawable.icon_faction_ulf_pilot5;
			iconResIds[5] = R.drawable.icon_faction_ulf_pilot6;
			iconResIds[6] = R.drawable.icon_faction_ulf_fighter1;
			iconResIds[7] = R.drawable.icon_faction_ulf_fighter2;
			iconResIds[8] = R.drawable.icon_faction_ulf_fighter3;
			iconResIds[9] = R.drawable.icon_faction_ulf_badge1;
			iconResIds[10] = R.drawable.icon_faction_ulf_badge2;
			iconResIds[11] = R.drawable.icon_faction_ulf_badge3;
		} else {
			iconResIds[0] = R.drawable.icon_faction_uaf_pilot1;
			iconResIds[1] = R.drawable.icon_faction_uaf_pilot2;
			iconResIds[2] = R.drawable.icon_faction_uaf_pilot3;
			iconResIds[3] = R.drawable.icon_faction_uaf_pilot4;
			iconResIds[4] = R.drawable.icon_faction_uaf_pilot5;
			iconResIds[5] = R.drawable.icon_faction_uaf_pilot6;
			iconResIds[6] = R.drawable.icon_faction_ulf_pilot1;
			iconResIds[7] = R.drawable.icon_faction_ulf_pilot2;
			iconResIds[8] = R.drawable.icon_faction_ulf_pilot3;
			iconResIds[9] = R.drawable.icon_faction_ulf_pilot4;
			iconResIds[10] = R.drawable.icon_faction_ulf_pilot5;
			iconResIds[11] = R.drawable.icon_faction_ulf_pilot6;
		}
	}

	public final void buildIconGrid() {
		// Clearing first lets the grid be rebuilt, for example after the icon ids change, without
		// stacking duplicate views.
		gridLayout.removeAllViews();
		int width = 0;
		int height = 0;
		int hGap = 0;
		int vGap = 0;
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to px with rounding: at a density of 2.0 the gaps become 18 and 12 px and
		// each square cell 120 px.
		hGap = (int) (9 * density + 0.5f);
		vGap = (int) (6 * density + 0.5f);
		width = height = (int) (60 * density + 0.5f);

		StartSailClickListener clicker = new StartSailClickListener(this);

		for (int i = 0; i < 12; i++) {
			IconPairView view = new IconPairView(this);

			// Ids 1 to 12 are what updateSelection compares with selectedId.
			view.setId(i + 1);
			view.setIcon(iconResIds[i]);
			view.setBackgroundResource(0);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

			// two rows of six icons
			int col = i % 6;
			int row = i / 6;

			// Index 7 gives column 1 and row 1: with 120 px cells and gaps of 18 and 12 px, the
			// left margin is 138 and the top margin is 132.
			if (col != 0) {
				params.leftMargin = col * (width + hGap);
			}
			if (row > 0) {
				params.topMargin = row * height + vGap;
			}

			gridLayout.addView(view, params);

			// Views are stored and made clickable only for gender 0 or 1; for other values the
			// grid is drawn but takes no clicks.
			if (AppBase.pushInfo.gender == 0 || AppBase.pushInfo.gender == 1) {
				iconViews[i] = view;
				iconViews[i].setOnClickListener(clicker);
			}
		}
	}

	public final void updateSelection() {
		for (int i = 0; i < 12; i++) {
			// Reads every slot, so it expects buildIconGrid to have stored all twelve views.
			if (iconViews[i].getId() == selectedId) {
				iconViews[i].setBadgeVisibility(View.VISIBLE);
			} else {
				iconViews[i].setBadgeVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start_sail_layout);

		// Both arrays are sized before loadIconIds and buildIconGrid, which index 0 to 11
		// directly.
		iconViews = new IconPairView[12];
		iconResIds = new int[12];

		AppBase.pushInfo.gender = -1;
		AppBase.pushInfo.avatarId = 0;

		loadIconIds();

		inputField = (EditText) findViewById(R.id.enter_pilot_name);
		gridLayout = (RelativeLayout) findViewById(R.id.badge_grid);

		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);

		prevButton = (ImageView) findViewById(R.id.prev_button);
		nextButton = (ImageView) findViewById(R.id.next_button);

		confirmButton = (Button) findViewById(R.id.button_enter);
		cancelButton = (Button) findViewById(R.id.button_clean);

		StartSailButtonListener buttonListener = new StartSailButtonListener(
				this);

		cancelButton.setOnClickListener(buttonListener);
		confirmButton.setOnClickListener(buttonListener);

		prevButton.setOnClickListener(buttonListener);
		nextButton.setOnClickListener(buttonListener);

		// Focus goes to the name field, and the screen stays awake while that field is shown.
		inputField.requestFocus();
		inputField.setKeepScreenOn(true);

		buildIconGrid();
	}
}
