package com.dalrovel.waralert.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
	
	static void completeQuest(FleeingSailorsDialogActiviy activiy) {
		activiy.showLoading();
		GameApi.getInstance().visitFriend(activiy.target.friendId, new FleeingSailorsPlayerInfoHandler(activiy, activiy));
	}
	
	static void declineQuest(FleeingSailorsDialogActiviy activiy) {
		activiy.showLoading();
		GameApi.getInstance().recallSeaman(activiy.target.seamanLogId, new FleeingSailorsRemoveHandler(activiy, activiy));
	}
	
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
		setContentView(2130903088);
		
		super.onCreate(savedInstanceState);
		
		if (params == null || params.length <= 0) {
			// No parameters, just finish this
			close();
			return;
		}
		
		type = Integer.parseInt(params[0]);
		
		titleView = (TextView)findViewById(2131362047);
		countView = (TextView)findViewById(2131362052);
		rewardLayout = (RelativeLayout)findViewById(2131362053);
		amountView = (TextView)findViewById(2131362054);
		iconView = (ImageView)findViewById(2131361897);
	
		cancelButton = (Button)findViewById(2131361994);
		confirmButton = (Button)findViewById(2131362055);
		
		FleeingSailorsClickListener listener = new FleeingSailorsClickListener(this);
		confirmButton.setOnClickListener(listener);
		cancelButton.setOnClickListener(listener);
		
		switch (type) {
			case 0:
				target = AppBase.scoreA;				
				cancelButton.setText(2131099662);
				rewardLayout.setVisibility(View.VISIBLE);
				iconView.setImageResource(2130837751);
				amountView.setText(String.valueOf(target.coinCost));
				titleView.setText(getString(2131099960, target.friendName));
				break;
			case 1:
				target = AppBase.scoreB;		
				cancelButton.setText(2131099717);
				rewardLayout.setVisibility(View.INVISIBLE);
				titleView.setText(getString(2131099959, target.friendName));
				break;
			case 2:
				target = AppBase.scoreA;
				
				cancelButton.setText(2131099717);
				rewardLayout.setVisibility(View.VISIBLE);
				iconView.setImageResource(2130837751);
				amountView.setText(String.valueOf(target.coinCost));
				titleView.setText(getString(2131099961, target.friendName));
				break;
			default: 
				break;
		}
		
		countView.setText(String.valueOf(target.number));
		
	}
	
	@Override
	protected final void onPauseHook() {

	}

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
