/*
 * Shows the player's status: rank, gems, gold and fuel from AppBase.pushInfo, plus a shield timer
 * when the player is VIP. countA, countB and countC start at zero and are sent through
 * GameApi.allotAttributes on close. When any of them is positive, close shows progress and leaves
 * finishing to StatusFinishCallback. When all are zero, it finishes at once.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.common.util.TimeFormatter;
import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;

public class StatusDialogActivity extends DialogActivity {
	
	public static boolean isShowing = false;
	
	TextView titleView;
	TextView lockTimeView;
	
	TextView rankView;
	
	ImageView goldIcon;
	TextView goldView;
	ImageView gemIcon;
	TextView gemView;
	
	ImageView fuelIcon;
	TextView fuelView;
	
	Button upgradeButton;
	Button repairButton;
	
	/**
	 * Passed to allotAttributes in this order on close; zeroed again in onCreate.
	 */
	int countA = 0;
	int countB = 0;
	int countC = 0;
	
	boolean sent = false;
	
	/**
	 * Set to false when AppBase.countE is 4; then close neither sends a request nor finishes.
	 */
	boolean allowRequest = true;
	
	// Shows the progress view and sends the status update request.
	static void requestStatusUpdate(StatusDialogActivity activity) {
		activity.showLoading();
		GameApi.getInstance().resetAttributes(new StatusFightCallback(activity, activity));
	}
	
	// Locks the repair button while item 31 is being used.
	static void requestItemUse(StatusDialogActivity activity) {
		// The button is made unclickable before the request, so further taps are ignored while it
		// is out.
		activity.repairButton.setClickable(false);
		GameApi.getInstance().getProp(31, new StatusPropsCallback(activity));
	}
	
	@Override
	public final void close() {
		// Cleared before the allowRequest check, so the flag drops even when the dialog stays
		// open.
		isShowing = false;
		
		if (allowRequest) {
			if (countA > 0 || countB > 0 || countC > 0) {
				showLoading();
				
				int guideMode = 0;
				
				// guideMode is 4 only when levelCounter is 4, otherwise 0.
				if (AppBase.levelCounter == 4) {
					guideMode = AppBase.levelCounter;
				}
				
				GameApi.getInstance().allotAttributes(countA, countB, countC, guideMode, new StatusFinishCallback(this));
			} else {
				finish();
				System.gc();
			}
		}
	}

	public final void refreshStats() {
		rankView.setText(String.valueOf(AppBase.pushInfo.rank));
		gemView.setText(String.valueOf(AppBase.pushInfo.gemCount));
		goldView.setText(String.valueOf(AppBase.pushInfo.coinCount));
		fuelView.setText(String.valueOf(AppBase.pushInfo.foodCount));
		refreshResourceBar();
	}
	
	@Override
	protected final void onPauseHook() {
	}

	@Override
	protected final void onResumeHook() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.status_layout);
		super.onCreate(savedInstanceState);

		countA = 0;
		countB = 0;
		countC = 0;

		titleView = (TextView) findViewById(R.id.dialog_title);
		lockTimeView = (TextView) findViewById(R.id.lock_time_remain);

		rankView = (TextView) findViewById(R.id.rank_text);

		goldIcon = (ImageView) findViewById(R.id.playerProfile_add1Button);
		goldView = (TextView) findViewById(R.id.gold_text);

		gemIcon = (ImageView) findViewById(R.id.playerProfile_add2Button);
		gemView = (TextView) findViewById(R.id.diamond_text);

		fuelIcon = (ImageView) findViewById(R.id.playerProfile_add3Button);
		fuelView = (TextView) findViewById(R.id.fuel_text);

		upgradeButton = (Button) findViewById(R.id.playerProfile_okButton);
		repairButton = (Button) findViewById(R.id.playerProfile_cancelButton);

		titleView.setText(getString(R.string.player_status_title, AppBase.pushInfo.name));

		StatusAttrClickListener clicker = new StatusAttrClickListener(this);
		
		goldIcon.setOnClickListener(clicker);
		gemIcon.setOnClickListener(clicker);
		fuelIcon.setOnClickListener(clicker);

		StatusButtonClickListener buttonListener = new StatusButtonClickListener(this);
		upgradeButton.setOnClickListener(buttonListener);
		repairButton.setOnClickListener(buttonListener);
		
		if (AppBase.countE == 4) {
			allowRequest = false;
		}
		
		// A non-positive remaining time forces vipStatus to 0 before isVip is checked, so the
		// check below sees that value.
		if (AppBase.pushInfo.vipRemainTime <= 0) {
			AppBase.pushInfo.vipStatus = 0;
		}
			
		if (AppBase.pushInfo.isVip()) {
			// The formatted time comes from the stored value; getVipTime is then requested with
			// StatusVipCallback.
			lockTimeView.setText(getString(R.string.player_shield_time_remaining_notice, TimeFormatter.formatDuration(AppBase.pushInfo.vipRemainTime)));
			lockTimeView.setVisibility(View.VISIBLE);
			
			GameApi.getInstance().getVipTime(new StatusVipCallback(this));
		} else {
			lockTimeView.setVisibility(View.INVISIBLE);
		}
		
		refreshStats();
	}
}
