/*
 * Lets the player pick one of up to three production options for one of three shared game states,
 * chosen by the first dialog parameter. onCreate takes that state's produce list and queue size
 * from AppBase, builds a SlotIconView per option and preselects one. It then shows that option's
 * time, cost and, for type 2, food count. When a mission count grants free speed-ups, the first
 * option is preselected and a guide points at the confirm button. close refuses to finish while
 * free speed-ups remain and returns RESULT_OK only after a confirmation.
 */
package com.dalrovel.waralert.activity.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.common.util.DensityUtil;
import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.ProduceItem;
import com.dalrovel.waralert.resource.MissionCacheManager;
import com.dalrovel.waralert.view.SlotIconView;

import java.util.ArrayList;

public class ProduceGoodsActiviy extends DialogActivity {

	static String TAG = "ProduceGoodsActiviy";

	/**
	 * Parsed from params[0]; 0, 1 and 2 select AppBase.stateA, stateB and stateC.
	 */
	int type;

	/**
	 * When true, close sets RESULT_OK.
	 */
	boolean confirmed = false;

	ArrayList<ProduceItem> produceItems;

	/**
	 * Taken from the chosen state's id field.
	 */
	int queueCapacity;

	SlotIconView[] itemViews;

	LinearLayout itemContainer;

	TextView timeText;

	TextView quantityText;

	TextView energyText;

	Button confirmButton;

	/**
	 * Above zero only when AppBase.countE is 3 or 6; while it stays positive, close does nothing.
	 */
	int freeSpeedUps = 0;

	RelativeLayout speedUpBar;

	/**
	 * Index into produceItems and itemViews of the option that is checked.
	 */
	int selectedIndex = 1;

	public static boolean isShowing = false;

	@Override
	protected final void onResumeHook() {

	}

	@Override
	protected final void onPauseHook() {

	}

	@Override
	public final void close() {
		// The dialog cannot be dismissed while free speed-ups remain.
		if (freeSpeedUps <= 0) {
			isShowing = false;
			if (confirmed) {
				setResult(Activity.RESULT_OK);
			}
			finish();
			System.gc();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// As in the other dialogs here, the content view is set before super.onCreate.
		setContentView(R.layout.produce_goods);
		super.onCreate(savedInstanceState);
		speedUpBar = (RelativeLayout) findViewById(R.id.speedup_view);
		energyText = (TextView) findViewById(R.id.energy_text);
		if (params != null && params.length > 0) {
			// A non-numeric value throws NumberFormatException. A type other than 0 to 2 leaves
			// produceItems null, and the dialog ends below.
			type = Integer.parseInt(params[0]);
			switch (type) {
			case 0:
				if (AppBase.stateA != null) {
					produceItems = AppBase.stateA.produceList;
					queueCapacity = AppBase.stateA.id;
				}
				setTitleText(R.string.produce_menu_a);
				speedUpBar.setVisibility(View.GONE);
				break;
			case 1:
				if (AppBase.stateB != null) {
					produceItems = AppBase.stateB.produceList;
					queueCapacity = AppBase.stateB.id;
				}
				setTitleText(R.string.produce_menu_a);
				speedUpBar.setVisibility(View.GONE);
				break;
			case 2:
				if (AppBase.stateC != null) {
					produceItems = AppBase.stateC.produceList;
					queueCapacity = AppBase.stateC.id;
				}
				setTitleText(R.string.produce_menu_b);
				speedUpBar.setVisibility(View.VISIBLE);
				break;
			}
			if (produceItems == null || produceItems.size() == 0) {
				Logger.warn(TAG, "produceItems is null");
				// Finishes directly instead of calling close, so isShowing and the result are left
				// untouched.
				finish();
				return;
			}
			itemContainer = (LinearLayout) findViewById(R.id.slot_container);
			timeText = (TextView) findViewById(R.id.speedup_text);
			quantityText = (TextView) findViewById(R.id.queue_empty_text);
			confirmButton = (Button) findViewById(R.id.produce_button);
			confirmButton.setOnClickListener(new ProduceClickListener(this));
			itemViews = new SlotIconView[3];
			if (AppBase.countE == 3 || AppBase.countE == 6) {
				freeSpeedUps = MissionCacheManager
						.getMissionType(AppBase.countE);
			}
			int gap = DensityUtil.dipToPx(this, 24.0f);
			// At most three options are shown, matching the three-element itemViews array.
			for (int i = 0; i < produceItems.size() && i < 3; i++) {
				SlotIconView itemView = new SlotIconView(this,
						(ProduceItem) produceItems.get(i), i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i > 0) {
					params.leftMargin = gap;
				}
				itemContainer.addView(itemView, params);
				itemView.setListener(new ProduceSlotSelector(this, i));
				itemViews[i] = itemView;
			}
			if (freeSpeedUps > 0) {
				selectedIndex = 0;
			} else {
				// Picks the middle option: size 3 or 2 gives 1, and size 1 gives 0.
				selectedIndex = produceItems.size() / 2;
			}
			itemViews[selectedIndex].setChecked(true);
			// timeNeed is multiplied by 60 before formatting, so 30 becomes 1800.
			timeText.setText(TimeFormatter
					.formatDuration(((ProduceItem) produceItems.get(selectedIndex)).timeNeed * 60));
			quantityText
					.setText(String
							.valueOf(((ProduceItem) produceItems
									.get(selectedIndex)).costCount));
			// The food count is shown only for type 2, the only type whose speed-up bar is
			// visible.
			if (type == 2) {
				energyText
						.setText(String
								.valueOf(((ProduceItem) produceItems
										.get(selectedIndex)).foodCount));
			}
			if (freeSpeedUps > 0) {
				showGuide(confirmButton, 80, new ProduceClickListener(this));
			}
		} else {
			Logger.warn(TAG, "params is null");
			// With freeSpeedUps still 0 at this point, close finishes the dialog.
			close();
		}
	}
}
