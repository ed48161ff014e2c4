/*
 * Shows a confirmation about a group of sailors tied to one FriendInfo, chosen by a type code
 * passed as the first parameter. onCreate picks the target and its texts from that type and hands
 * both buttons to one FleeingSailorsClickListener. The static helpers each show the loading view
 * and send one server request with a handler built on this activity: completeQuest visits the
 * friend, declineQuest recalls by seamanLogId, and payForRemoval first compares the player's coins
 * with the target's cost. close finishes without setting a result.
 */
package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.waralert.R;
import com.dalrovel.waralert.app.AppBase;
import com.dalrovel.waralert.app.GameApi;
import com.dalrovel.waralert.model.FriendInfo;

public class FleeingSailorsDialogActiviy extends DialogActivity {
	
	public static boolean isShowing = false;
	static String TAG = "FleeingSailorsDialogActiviy";
	int type;
	TextView titleView;
	TextView countView;
	RelativeLayout rewardLayout;
	TextView amountView;
	boolean loading = false;
	int index;
	FriendInfo target;
	
	ImageView iconView;
	
	Button cancelButton;
	Button confirmButton;
	
	/**
	 * The static helpers read activiy.target, so they can only run after onCreate has chosen it.
	 */
	static void completeQuest(FleeingSailorsDialogActiviy activiy) {
		activiy.showLoading();
		GameApi.getInstance().visitFriend(activiy.target.friendId, new FleeingSailorsPlayerInfoHandler(activiy, activiy));
	}
	
	static void declineQuest(FleeingSailorsDialogActiviy activiy) {
		activiy.showLoading();
		GameApi.getInstance().recallSeaman(activiy.target.seamanLogId, new FleeingSailorsRemoveHandler(activiy, activiy));
	}
	
	/**
	 * For example 30 coins against a coinCost of 50 shows the shortage notice and sends nothing;
	 * 50 coins or more starts the request.
	 */
	static void payForRemoval(FleeingSailorsDialogActiviy activiy) {
		// Not enough coins to pay the price
		if (AppBase.pushInfo.coinCount < activiy.target.coinCost) {
			activiy.showCoinShortage();
		} else {
			activiy.showLoading();
			GameApi.getInstance().remandSeaman(activiy.target.seamanLogId, new FleeingSailorsRewardHandler(activiy, activiy));
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fleeing_sailors_dialog);
		
		super.onCreate(savedInstanceState);
		
		// Without a type parameter nothing can be chosen, so the dialog closes and the rest of
		// setup is skipped.
		if (params == null || params.length <= 0) {
			// No parameters, just finish this
			close();
			return;
		}
		
		// params[0] must be a decimal integer; Integer.parseInt throws NumberFormatException
		// otherwise.
		type = Integer.parseInt(params[0]);
		
		titleView = (TextView)findViewById(R.id.fleeing_title);
		countView = (TextView)findViewById(R.id.fleeing_count);
		rewardLayout = (RelativeLayout)findViewById(R.id.fleeing_reward_layout);
		amountView = (TextView)findViewById(R.id.fleeing_amount);
		iconView = (ImageView)findViewById(R.id.fleeing_icon);
	
		cancelButton = (Button)findViewById(R.id.action_btn);
		confirmButton = (Button)findViewById(R.id.view_btn);
		
		FleeingSailorsClickListener listener = new FleeingSailorsClickListener(this);
		confirmButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		
		// Types 0 and 2 both use scoreA and show its coin cost, differing only in button label and
		// title; type 1 uses scoreB and hides the reward row with INVISIBLE, so its space in the
		// layout stays.
		switch (type) {
			case 0:
				target = AppBase.scoreA;				
				cancelButton.setText(R.string.btn_view);
				rewardLayout.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.d_7f0200f7);
				amountView.setText(String.valueOf(target.coinCost));
				titleView.setText(getString(R.string.confirm_fleeing_sailors_mine_content, target.friendName));
				break;
			case 1:
				target = AppBase.scoreB;		
				cancelButton.setText(R.string.btn_relief);
				rewardLayout.setVisibility(View.INVISIBLE);
				titleView.setText(getString(R.string.confirm_fleeing_sailors_friend_content, target.friendName));
				break;
			case 2:
				target = AppBase.scoreA;
				
				cancelButton.setText(R.string.btn_relief);
				rewardLayout.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.d_7f0200f7);
				amountView.setText(String.valueOf(target.coinCost));
				titleView.setText(getString(R.string.confirm_fleeing_sailors_catchmine_content, target.friendName));
				break;
			default: 
				break;
		}
		
		countView.setText(String.valueOf(target.number));
		
	}
	
	@Override
	protected final void onPauseHook() {

	}

	/**
	 * Unlike some sibling dialogs, close sets no result; it only finishes and clears the showing
	 * flag.
	 */
	@Override
	public final void close() {
		finish();
		
		isShowing = false;
		
		System.gc();
	}

	@Override
	protected final void onResumeHook() {

	}
}
