/*
 * Asks the player to confirm paying gems to speed up the current production of one of three shared
 * states. It needs two parameters: params[0] picks the state, as in the production dialog, and
 * params[1] picks the speed-up mode. Mode 1 charges the hourly price for every started hour left;
 * any other mode charges one hourly price. close returns RESULT_OK only when confirmed is set.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalrovel.common.util.Logger;
import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.model.PlayerProduceItem;

public class QuickConfirmActivity extends DialogActivity {
	public static boolean isShowing = false;

	static String TAG = "QuickConfirmActivity";

	int type;

	boolean confirmed = false;

	PlayerProduceItem playerProduceItem;

	/**
	 * 1 charges for all remaining started hours; any other value charges a single hour.
	 */
	int speedUpMode;

	TextView descriptionText;

	TextView costText;

	Button confirmButton;

	Button cancelButton;

	/**
	 * Shown on the confirm button and in the description text.
	 */
	int gemCost;

	@Override
	protected final void onResumeHook() {

	}

	@Override
	protected final void onPauseHook() {
	}

	@Override
	public final void close() {
		if (confirmed) {
			setResult(RESULT_OK);
		}
		isShowing = false;
		finish();
		System.gc();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.quick_confirm);
		super.onCreate(savedInstanceState);
		// Both the type and the mode must be present; otherwise the dialog finishes straight away.
		if (params != null && params.length > 1) {
			type = Integer.parseInt(params[0]);
			speedUpMode = Integer.parseInt(params[1]);
			switch (type) {
			case 0:
				if (AppBase.stateA != null) {
					playerProduceItem = AppBase.stateA.playerProduce;
				}
				break;
			case 1:
				if (AppBase.stateB != null) {
					playerProduceItem = AppBase.stateB.playerProduce;
				}
				break;
			case 2:
				if (AppBase.stateC != null) {
					playerProduceItem = AppBase.stateC.playerProduce;
				}
				break;
			}
			// An unknown type or a missing state leaves no item to speed up, so the dialog ends
			// without setting a result.
			if (playerProduceItem == null) {
				Logger.warn(TAG, "playerProduceItem is null");
				finish();
				return;
			}
			descriptionText = (TextView) findViewById(R.id.quick_confirm_text);
			costText = (TextView) findViewById(R.id.cost_unit_name);
			confirmButton = (Button) findViewById(R.id.button_ok);
			cancelButton = (Button) findViewById(R.id.cancel_button);
			QuickConfirmClickListener clickListener = new QuickConfirmClickListener(this);
			confirmButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
			if (speedUpMode == 1) {
				// The cost is charged for every started hour of the remaining time.
				int duration = playerProduceItem.produceRemainTime;
				// 5400 seconds left gives 1 + 1 = 2 hours; at an hourly price of 10 the cost is
				// 20.
				int roundedCount = duration / 3600 + (duration % 3600 > 0 ? 1 : 0);
				gemCost = roundedCount * AppBase.imageCache.produceQuickPricePerHour;
				descriptionText
						.setText(getString(R.string.quick_confirm_text_a, gemCost));
			} else {
				// Flat cost of a single hour, whatever time remains.
				gemCost = AppBase.imageCache.produceQuickPricePerHour;
				descriptionText.setText(getString(R.string.quick_confirm_text_b,
						gemCost));
			}
			confirmButton.setText(String.valueOf(gemCost));
			// The cost label also shows the remaining time, formatted from seconds.
			costText.setText(getString(R.string.speed_up_text,
					TimeFormatter.formatDuration(playerProduceItem.produceRemainTime)));
		} else {
			Logger.warn(TAG, "params is null");
			finish();
		}
	}
}
